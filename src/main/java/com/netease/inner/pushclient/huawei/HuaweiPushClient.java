package com.netease.inner.pushclient.huawei;

import android.content.Context;
import android.util.Log;

import com.huawei.android.pushagent.api.PushManager;
import com.netease.ntunisdk.base.PatchPlaceholder;

public class HuaweiPushClient {
	private static final String TAG = "NGPush_" + HuaweiPushClient.class.getSimpleName();
	
	private void patchPlaceholder() {
		Log.i(TAG, PatchPlaceholder.class.getSimpleName());
	}

	public HuaweiPushClient() {
		Log.i(TAG, "HuaweiPushClient constructed");
	}
	

	
    /**
     * Only requests a token. The token arrives later in a PushReceiver callback such as
     * MessageReceiver.onToken.
     */
    public static void registerPush( Context ctx) {
		Log.i(TAG, "registerPush");
		Log.d(TAG, "ctx:" + ctx);
		// 调用Push SDK接口，请求通道令牌
		PushManager.requestToken(ctx);
    }
    
    
	
}
