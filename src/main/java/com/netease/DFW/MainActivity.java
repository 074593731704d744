package com.netease.DFW;

import android.app.Activity;
import android.os.Bundle;

import com.netease.cameralib.CameraSettings;
import com.netease.inner.pushclient.huawei.HuaweiPushClient;
import com.ralnotia.PhoneBookHelper;

/**
 * The launcher: sets the app's parts going and shows nothing of its own.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhoneBookHelper.setContext(this);
		CameraSettings.getCameraSettings()._package_name = getPackageName();
		HuaweiPushClient.registerPush(this);
	}
}
