// Stand-in for the Huawei push SDK's PushManager, which no registry here serves: own code written
// from its callers. It plays the push service, which answers a token request with a fresh token.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.pushagent.PushReceiver;

import java.util.UUID;

public class PushManager {
	public static void requestToken(Context ctx) {
		Intent intent = new Intent(PushReceiver.ACTION_TOKEN).setPackage(ctx.getPackageName());
		intent.putExtra(PushReceiver.EXTRA_TOKEN, UUID.randomUUID().toString());
		ctx.sendBroadcast(intent);
	}
}
