/*
 * Unwraps the data object of a successful account answer for the caller. An answer with no object
 * under data is reported as -1, and failures pass through with the server's code and message. A
 * null callback ignores everything.
 */
package com.lf.mm.control.account.data;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：账号接口的回调，成功时回调 data（JSONObject）
 */
final class AccountCallback extends HttpCallback {

	private final ResultCallback callback;

	AccountCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (callback == null)
			return;
		JSONObject data = result.optJSONObject("data");
		if (data == null)
			callback.onResult(-1, "数据解析失败");
		else
			callback.onResult(data);
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
