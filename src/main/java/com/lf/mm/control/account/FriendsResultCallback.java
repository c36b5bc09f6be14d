/*
 * Friend-page callback that turns data.list into FriendItem objects and calls the callback
 * directly, on whatever thread runs onSuccess, instead of going through AccountResult as the
 * account callbacks do.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.account.info.FriendItem;
import com.lf.mm.control.account.model.FriendListResult;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：好友列表回调，成功时回调 FriendListResult
 */
final class FriendsResultCallback extends HttpCallback {

	private final FriendManager owner;
	private final ResultCallback callback;

	FriendsResultCallback(FriendManager owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		if (data == null) {
			// A missing data object is reported as failure -1; null list entries are skipped
			// further down.
			onFailure(-1, "数据解析失败");
			return;
		}
		List friends = new ArrayList();
		JSONArray list = data.optJSONArray("list");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item != null)
					friends.add(new FriendItem(item));
			}
		}
		// The server's code is used when present; otherwise it is 1 for a non-empty page and 0 for
		// an empty one, so three friends with no code give 1.
		if (callback != null)
			callback.onResult(new FriendListResult(data.optInt("code", friends.isEmpty() ? 0 : 1), friends));
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
