/*
 * Fetches one page of a user's friends from the server through DownloadCenter, with
 * FriendsResultCallback delivering the result to the caller's callback. When the device is offline
 * or the user is null, no request is made and the matching failure Runnable is posted to the
 * main-thread handler instead, so the callback always runs later rather than inside loadFriends.
 */
package com.lf.mm.control.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lf.controler.tools.NetWorkManager;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.ResultCallback;

public final class FriendManager {

	private Context context;

	public FriendManager(Context context) {
		this.context = context;
	}

	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * 描述：加载用户的朋友列表
	 */
	public final void loadFriends(UserInfo userInfo, int page, int size, ResultCallback callback) {

		if (!NetWorkManager.getInstance(context).isConnect()) {
			handler.post(new FriendsOfflineCallback(this, callback));
			return;
		}

		if(userInfo == null){
			handler.post(new FriendsInvalidUserCallback(this, callback));
			return;
		}

		String myId = userInfo.getUserId();

		String ip = "http://api.example/money/friendGetByUserId.json";

		// start_page is an item offset, not a page number, e.g. page 2 with size 10 sends
		// start_page=20 and size=10.
		String url = ip + "?my_id=" + myId + "&appKey=YOUR_APP_KEY" +
				"&start_page=" + (page * size) +
				"&size=" + size;
		
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.mTag = "getFriends" + System.currentTimeMillis();
		task.mId = "getFriends" + System.currentTimeMillis();
		task.mUrl = url;
		DownloadCenter.getInstance(context).start(task, new FriendsResultCallback(this, callback));
	}
}
