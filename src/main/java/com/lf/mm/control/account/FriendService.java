/*
 * Application-context singleton that sends page requests to one FriendManager. It reads the
 * current user from UserManager at each call, so a user change between calls is picked up.
 */
package com.lf.mm.control.account;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：当前用户邀请的好友（徒弟）列表，按页请求
 */
public final class FriendService {

	private static FriendService instance;

	private Context context;

	private FriendManager friendManager;

	private FriendService(Context context) {
		this.context = context;
		friendManager = new FriendManager(context);
	}

	public static synchronized FriendService getInstance(Context context) {
		if (instance == null) {
			instance = new FriendService(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：请求第 page 页（从 0 开始），成功时回调 FriendListResult
	 */
	public void requestFriends(int page, int pageSize, ResultCallback callback) {
		friendManager.loadFriends(UserManager.getInstance(context).getUser(), page, pageSize, callback);
	}
}
