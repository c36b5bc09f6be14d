/*
 * Runnable that reports failure code -9 with a fixed message; nothing happens when the callback is
 * null.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：没有用户时的好友列表结果
 */
final class FriendsInvalidUserCallback implements Runnable {

	private final FriendManager owner;
	private final ResultCallback callback;

	FriendsInvalidUserCallback(FriendManager owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(-9, "请先登录");
	}
}
