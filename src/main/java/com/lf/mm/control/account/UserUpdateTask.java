/*
 * Runs the portrait upload, the invitation code and the profile update one after another on the
 * calling thread, and stops at the first step that reports a non-zero code. The task is its own
 * ResultCallback: each step starts with isSync true and this object as callback. The code field a
 * step reports into decides whether the next step runs. One final result is then posted to the
 * main thread.
 */
package com.lf.mm.control.account;

import android.graphics.Bitmap;

import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：依次同步执行头像上传、邀请码填写和资料修改，有一步失败即停止；结果在主线程回调。
 */
final class UserUpdateTask implements Runnable, ResultCallback {

	private final UserManager manager;
	private final UserStore store;
	private final UserInfo user;
	private final Bitmap portrait;
	private final String inviteCode;
	private final ResultCallback callback;

	private int code;
	private String message;
	private Object result;

	UserUpdateTask(UserManager manager, UserStore store, UserInfo user, Bitmap portrait,
			String inviteCode, ResultCallback callback) {
		this.manager = manager;
		this.store = store;
		this.user = user;
		this.portrait = portrait;
		this.inviteCode = inviteCode;
		this.callback = callback;
	}

	@Override
	public void onResult(Object result) {
		// A success keeps its result, so the result delivered is the one from the last step that
		// succeeded.
		this.code = 0;
		this.result = result;
	}

	@Override
	public void onResult(int code, String msg) {
		this.code = code;
		this.message = msg;
	}

	@Override
	public void run() {
		// Reset at the start of each run; message and result are not reset.
		code = 0;
		if (portrait != null) {
			store.uploadPortrait(user, portrait, 220, 220, this, true);
		}
		if (code == 0 && inviteCode != null && inviteCode.trim().length() > 0) {
			store.addInvitationCode(user, inviteCode.trim(), this, true);
		}
		if (code == 0) {
			store.modifyUserInfo(user, this, true);
		}
		// Copied into finals so the posted Runnable reads the values as they were when the steps
		// finished.
		final int finalCode = code;
		final String finalMessage = message;
		final Object finalResult = result;
		manager.handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback == null)
					return;
				if (finalCode == 0)
					callback.onResult(finalResult);
				else
					callback.onResult(finalCode, finalMessage);
			}
		});
	}
}
