/*
 * Income-summary callback whose results always go through AccountResult in asynchronous mode,
 * posted to the owner's handler.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.account.bean.InviteRecord;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：收徒收益汇总回调，成功时回调 InviteRecord
 */
final class FriendsIncomeCallback extends HttpCallback {

	private final UserStore owner;
	private final ResultCallback callback;

	FriendsIncomeCallback(UserStore owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		if (data == null) {
			// A reply with no data is turned into failure -1, so the caller gets onResult(code,
			// message) instead of a record built from nothing.
			onFailure(-1, "数据解析失败");
			return;
		}
		AccountResult.deliver(owner.handler, false, callback, new InviteRecord(data));
	}

	@Override
	public void onFailure(int code, String message) {
		AccountResult.deliver(owner.handler, false, callback, code, message);
	}
}
