package com.netease.inner.pushclient;

import android.content.Intent;

/**
 * The actions of the broadcasts that the push clients send to this app.
 */
public class PushClientReceiver {
	public static Intent createMessageIntent() {
		return new Intent("com.netease.inner.pushclient.MESSAGE");
	}

	public static Intent createNewIDIntent() {
		return new Intent("com.netease.inner.pushclient.NEW_ID");
	}
}
