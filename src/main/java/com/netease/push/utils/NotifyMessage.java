package com.netease.push.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pass-through push message.
 */
public class NotifyMessage {
	private final String msg;
	private final String title;
	private final String ext;

	public NotifyMessage(String msg, String title, String ext) {
		this.msg = msg;
		this.title = title;
		this.ext = ext;
	}

	public String writeToJsonString() throws JSONException {
		return new JSONObject().put("title", title).put("msg", msg).put("ext", ext).toString();
	}
}
