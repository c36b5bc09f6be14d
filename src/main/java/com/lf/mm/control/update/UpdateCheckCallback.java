/*
 * Parses an update-check response. A "data" object becomes a Request for the callback. A response
 * without one is routed through onFailure with code -1, so callers handle it like any other error.
 */
package com.lf.mm.control.update;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：检查升级回调，成功时回调 Request
 */
final class UpdateCheckCallback extends HttpCallback {

	private final UpdateManager owner;
	private final ResultCallback callback;

	UpdateCheckCallback(UpdateManager owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		if (data == null) {
			onFailure(-1, "数据解析失败");
			return;
		}
		if (callback != null)
			callback.onResult(new Request(data));
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
