/*
 * Runnable that reports failure code -1 with a fixed message; the parse-failure paths use the same
 * code, so the code alone cannot tell the two apart.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：没有网络时的好友列表结果
 */
final class FriendsOfflineCallback implements Runnable {

	private final FriendManager owner;
	private final ResultCallback callback;

	FriendsOfflineCallback(FriendManager owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(-1, "网络连接失败，请检查网络");
	}
}
