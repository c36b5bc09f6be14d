/*
 * Bind callback that gives the reply's data object, which may be null, to the callback through
 * AccountResult, always posted to the owner's handler, and sends failures the same way.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：绑定 QQ/微信回调，成功时回调服务器返回的用户 JSON
 */
class ThirdPartyBindCallback extends HttpCallback {

	private final UserStore owner;
	private final ResultCallback callback;

	ThirdPartyBindCallback(UserStore owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		AccountResult.deliver(owner.handler, false, callback, result.optJSONObject("data"));
	}

	@Override
	public void onFailure(int code, String message) {
		AccountResult.deliver(owner.handler, false, callback, code, message);
	}
}
