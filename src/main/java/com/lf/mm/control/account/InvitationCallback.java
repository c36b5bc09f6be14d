/*
 * Invitation-code callback: on success it records on the given UserInfo who invited the user,
 * saves that user through UserStore, and then delivers the reply's data, either synchronously or
 * posted, as isSync says.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：填写邀请码回调，成功时记下师傅并保存用户
 */
final class InvitationCallback extends HttpCallback {

	private final UserStore owner;
	private final boolean isSync;
	private final ResultCallback callback;
	private final UserInfo user;
	private final String invitationCode;

	InvitationCallback(UserStore owner, boolean isSync, ResultCallback callback, UserInfo user,
			String invitationCode) {
		this.owner = owner;
		this.isSync = isSync;
		this.callback = callback;
		this.user = user;
		this.invitationCode = invitationCode;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		String friendUserId = data == null ? null : data.optString("friend_user_id", null);
		// Uses the code itself when the server sends no friend_user_id or an empty one.
		user.setFriendUserId(friendUserId == null || friendUserId.length() == 0 ? invitationCode : friendUserId);
		user.setFriendInviteCode(invitationCode);
		try {
			owner.saveUser(user);
		} catch (Exception e) {
			// A failed save is only printed; the caller is still told of success, and the
			// in-memory user keeps the new values.
			e.printStackTrace();
		}
		AccountResult.deliver(owner.handler, isSync, callback, data);
	}

	@Override
	public void onFailure(int code, String message) {
		AccountResult.deliver(owner.handler, isSync, callback, code, message);
	}
}
