/*
 * Turns the server's answer to a profile update into a result for the caller. On success the
 * submitted user is saved locally before the result is delivered; on failure the code and message
 * are passed on. Both paths use AccountResult.deliver with the store's main-thread handler and the
 * caller's sync flag.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：修改资料回调，成功时保存用户
 */
final class UserModifyCallback extends HttpCallback {

	private final UserStore owner;
	private final boolean isSync;
	private final ResultCallback callback;
	private final UserInfo user;

	UserModifyCallback(UserStore owner, boolean isSync, ResultCallback callback, UserInfo user) {
		this.owner = owner;
		this.isSync = isSync;
		this.callback = callback;
		this.user = user;
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
			// A failed save is only printed, and the caller is still told the update succeeded,
			// with the same user object.
			owner.saveUser(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AccountResult.deliver(owner.handler, isSync, callback, user);
	}

	@Override
	public void onFailure(int code, String message) {
		AccountResult.deliver(owner.handler, isSync, callback, code, message);
	}
}
