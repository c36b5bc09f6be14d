/*
 * Handles the login result. On success it stores the returned JSON as the current user, passes the
 * user's id to DRSdk and UserBinder, sends the login-over and user-refresh broadcasts, and then
 * finishes the login task so the tasks chained after it can run. On failure it broadcasts
 * login-fail, sets state 1 and fails the task.
 */
package com.lf.mm.control;

import android.content.Intent;

import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.bind.UserBinder;
import com.lf.mm.control.callback.ResultCallback;
import com.yql.dr.sdk.DRSdk;

import org.json.JSONObject;

final class LoginCallback implements ResultCallback {
	private AppTaskManager manager;

	LoginCallback(AppTaskManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onFail(int code, String msg) {
		this.manager.context.sendBroadcast(new Intent("user_login_fail"));
		this.manager.loginTask.setState(1);
		this.manager.loginTask.fail();
	}

	@Override
	public final void onSuccess(Object obj) {
		// The success payload must be a JSONObject; any other type throws ClassCastException here.
		JSONObject localObject = (JSONObject) obj;
		UserManager.getInstance(this.manager.context).setUser(localObject);
		UserInfo user_info = UserManager.getInstance(this.manager.context).getUser();
		DRSdk.setUserId(user_info.getUserId());
		UserBinder.getInstance(this.manager.context).bind(user_info.getUserId(), "123456");
		this.manager.context.sendBroadcast(new Intent("user_login_over"));
		this.manager.context.sendBroadcast(new Intent(
				"com.lf.linghua.user.data.refresh"));
		this.manager.loginTask.finish();
	}
}
