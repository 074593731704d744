package com.netease.inner.pushclient.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.android.pushagent.PushReceiver;
import com.netease.inner.pushclient.PushClientReceiver;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// Plays the push service: a broadcast to the app's receiver, handled before this returns.
	private void push(String action, Bundle extras) {
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtras(extras));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pushMessage(String body) {
		Bundle extras = new Bundle();
		extras.putByteArray(PushReceiver.EXTRA_MESSAGE, body.getBytes(StandardCharsets.UTF_8));
		push(PushReceiver.ACTION_MESSAGE, extras);
	}

	// The broadcasts to this app with the action of the given intent.
	private List<Intent> sent(Intent like) {
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(intent -> like.getAction().equals(intent.getAction())).collect(Collectors.toList());
	}

	@Test
	public void tokenIsStoredAndBroadcast() {
		HuaweiPushClient.registerPush(app);
		shadowOf(Looper.getMainLooper()).idle();
		String token = app.getSharedPreferences("push", 0).getString("huawei", null);
		assertNotNull(token);
		Intent newId = sent(PushClientReceiver.createNewIDIntent()).get(0);
		assertEquals(token, newId.getStringExtra("devid"));
		assertEquals(app.getPackageName(), newId.getPackage());
	}

	@Test
	public void messageIsBroadcast() throws JSONException {
		pushMessage("{\"title\":\"标题\",\"msg\":\"m\",\"ext\":\"e\"}");
		Intent sent = sent(PushClientReceiver.createMessageIntent()).get(0);
		JSONObject message = new JSONObject(sent.getStringExtra("message"));
		assertEquals("标题", message.getString("title"));
		assertEquals("m", message.getString("msg"));
		assertEquals("e", message.getString("ext"));
		assertEquals(System.currentTimeMillis() / 1000, sent.getLongExtra("lasttime", 0), 2);
		assertEquals(app.getPackageName(), sent.getPackage());
	}

	@Test
	public void missingKeysArriveEmptyAndNonJsonIsDropped() throws JSONException {
		pushMessage("not json");
		pushMessage("{\"msg\":\"m\"}");
		List<Intent> sent = sent(PushClientReceiver.createMessageIntent());
		assertEquals(1, sent.size());
		JSONObject message = new JSONObject(sent.get(0).getStringExtra("message"));
		assertEquals("", message.getString("title"));
		assertEquals("", message.getString("ext"));
	}

	@Test
	public void openedNotificationIsCancelled() {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		manager.notify(7, new Notification());
		manager.notify(8, new Notification());
		Bundle extras = new Bundle();
		extras.putString(PushReceiver.EXTRA_EVENT, PushReceiver.Event.NOTIFICATION_OPENED.name());
		push(PushReceiver.ACTION_EVENT, extras);
		assertEquals(2, shadowOf(manager).size());
		extras.putInt("pushNotifyId", 7);
		push(PushReceiver.ACTION_EVENT, extras);
		assertNull(shadowOf(manager).getNotification(7));
		assertNotNull(shadowOf(manager).getNotification(8));
	}
}
