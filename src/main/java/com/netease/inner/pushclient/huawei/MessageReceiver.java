package com.netease.inner.pushclient.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.inner.pushclient.PushManager;
import com.netease.ntunisdk.base.PatchPlaceholder;
import com.netease.push.utils.NotifyMessage;

import org.json.JSONObject;

/**
 * Handles Huawei push callbacks and relays tokens and pass-through messages as broadcasts
 * restricted to this app's package.
 */
public class MessageReceiver extends PushReceiver {
	private static final String TAG = "NGPush_Huawei_" + MessageReceiver.class.getSimpleName();
	private String mRegId;
	
	public MessageReceiver() {
	}

    private void patchPlaceholder() {
		Log.i(TAG, PatchPlaceholder.class.getSimpleName());
	}
	
	@Override
	public void onToken(Context context, String token, Bundle extras) {
		Log.i(TAG, "onToken");
		String belongId = extras.getString("belongId");
		Log.d(TAG, "token:" + token);
		Log.d(TAG, "belongId:" + belongId);
		Log.d(TAG, "extras:" + extras);
		
		mRegId = token;
		Log.d(TAG, "mRegId=" + mRegId);
		
		// The token is recorded under the "huawei" channel before being broadcast as "devid".
		PushManager.getInstance().setRegistrationID(context, "huawei", mRegId);

		broadcastRegid( context, mRegId );
	}

	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		Log.i(TAG, "onPushMsg");
		
		// If decoding fails, content stays empty. JSON parsing rejects it, so the message is
		// dropped.
		String content = "";
        try {
            content = new String(msg, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		Log.d(TAG, "content:" + content);
		Log.d(TAG, "bundle:" + bundle);
		
		handleMessage(context, content, bundle);
		
		return false;
	}
	
	@Override
	public void onEvent(Context context, Event event, Bundle extras) {
		Log.i(TAG, "onEvent");
		
		Log.d(TAG, "event:" + event);
		Log.d(TAG, "extras:" + extras);
		
		if(Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)){
			int notifyId = extras.getInt("pushNotifyId", 0);
			Log.d(TAG, "notifyId" + notifyId);
			
			// 0 is the default when the extra is missing, and then no notification is cancelled.
			if(0 != notifyId){
				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancel(notifyId);
			}
			String content = extras.getString("pushMsg");
			Log.d(TAG, "custom msg:" + content);
		}
		// The parent handler runs for every event, after the notification cleanup above.
		super.onEvent(context, event, extras);
	}
	
	@Override
	public void onPushState(Context context, boolean pushState) {
		Log.i(TAG, "onPushState");
		
		Log.d(TAG, "pushState:" + pushState);
	}
	
	private void handleMessage(Context context, String message, Bundle bundle) {
		Log.i(TAG, "handleMessage");
		
		Log.d(TAG, "message=" + message);
		Log.d(TAG, "bundle=" + bundle);
		
		// 在这里透传消息的处理代码
		String title = null;
		String msg = null;
		String ext = null;

		try {
			JSONObject jsonObj = new JSONObject(message);
			// optString gives "" for absent keys, so a message missing title, msg or ext is still
			// forwarded with empty fields.
			title = jsonObj.optString("title");
			msg = jsonObj.optString("msg");
			ext = jsonObj.optString("ext");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "parse huawei push message error:" + e.toString());
			return;
		}

		Log.d(TAG, "title=" + title);
		Log.d(TAG, "msg=" + msg);
		Log.d(TAG, "ext=" + ext);

		NotifyMessage notifyMessage = new NotifyMessage(msg, title, ext);

		String sMessage;
		try {
			sMessage = notifyMessage.writeToJsonString();
		} catch (Exception ex) {
			Log.e(TAG, "writeToJsonString exception:" + ex);
			ex.printStackTrace();
			return;
		}

		Intent intent = PushClientReceiver.createMessageIntent();
		intent.putExtra("message", sMessage);
		// Seconds, not milliseconds.
		intent.putExtra("lasttime", System.currentTimeMillis() / 1000);
		// Limits delivery to receivers inside this app.
		intent.setPackage(context.getPackageName());
		Log.d(TAG, "handleMessage, sendBroadcast");
		context.sendBroadcast(intent);

	}

	private void broadcastRegid( Context context, String regid ) {
		Intent intent = PushClientReceiver.createNewIDIntent();
		intent.putExtra("devid", regid);
		intent.setPackage(context.getPackageName());
		Log.d(TAG, "broadcast regid:" + regid );
		context.sendBroadcast(intent);
	}
}
