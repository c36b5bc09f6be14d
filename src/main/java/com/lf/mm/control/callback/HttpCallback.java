/*
 * Turns a raw answer body into one of two hooks: onSuccess for code 0 and onFailure otherwise.
 * Parse errors and network errors also end in onFailure.
 */
package com.lf.mm.control.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to one of the app's requests, handed to DownloadCenter. The server answers
 * {"code":0,"msg":"…","data":…}; a code other than 0 is a refusal (-9 for one already done).
 * Subclasses override onSuccess with the whole answer and onFailure with the code and a
 * message for the user.
 */
public class HttpCallback {

	/** DownloadCenter hands over the body of an answer. */
	public final void onResponse(String body) {
		JSONObject root;
		try {
			root = new JSONObject(body);
		} catch (JSONException e) {
			onFailure(-1, "数据解析失败");
			return;
		}
		// A body with no code counts as success, because the default is 0.
		int code = root.optInt("code", 0);
		if (code == 0)
			onSuccess(root);
		else
			onFailure(code, root.optString("msg", "请求失败"));
	}

	/** DownloadCenter reports a request that got no answer. */
	public final void onNetworkError(String message) {
		// A null message is replaced by a default text, so onFailure gets a message on this path.
		onFailure(-1, message == null ? "网络连接失败" : message);
	}

	public void onSuccess(JSONObject result) {
	}

	public void onFailure(int code, String message) {
	}
}
