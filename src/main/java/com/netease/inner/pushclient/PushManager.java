package com.netease.inner.pushclient;

import android.content.Context;

/**
 * Keeps the registration id of each push channel in SharedPreferences.
 */
public class PushManager {
	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void setRegistrationID(Context ctx, String channel, String id) {
		ctx.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString(channel, id).apply();
	}
}
