// Stand-in for the Huawei push SDK's receiver, which no registry here serves: own code written
// from its callers. The push service's broadcasts (this file's own actions and extra keys) become
// the four callbacks.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
	public static final String ACTION_TOKEN = "com.huawei.android.pushagent.TOKEN";
	public static final String ACTION_MESSAGE = "com.huawei.android.pushagent.MESSAGE";
	public static final String ACTION_EVENT = "com.huawei.android.pushagent.EVENT";
	public static final String ACTION_STATE = "com.huawei.android.pushagent.STATE";
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_EVENT = "event";
	public static final String EXTRA_STATE = "state";

	public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN }

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
		String action = intent.getAction();
		if (ACTION_TOKEN.equals(action)) {
			onToken(context, extras.getString(EXTRA_TOKEN), extras);
		} else if (ACTION_MESSAGE.equals(action)) {
			onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
		} else if (ACTION_EVENT.equals(action)) {
			onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
		} else if (ACTION_STATE.equals(action)) {
			onPushState(context, extras.getBoolean(EXTRA_STATE));
		}
	}

	public abstract void onToken(Context context, String token, Bundle extras);

	public abstract boolean onPushMsg(Context context, byte[] msg, Bundle bundle);

	public void onEvent(Context context, Event event, Bundle extras) {
	}

	public abstract void onPushState(Context context, boolean pushState);
}
