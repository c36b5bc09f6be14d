/*
 * Upload callback that moves the uploaded temporary file to a cache file named after the returned
 * icon URL, updates the given UserInfo and delivers the URL. The user is changed in memory only;
 * nothing here saves it.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.view.tools.imagecache.BitmapSimpleName;

import java.io.File;

import org.json.JSONObject;

/**
 * 描述：头像上传回调。成功时把临时头像移到缓存目录（以新地址命名）并记入用户。
 */
final class PortraitUploadCallback extends HttpCallback {

	private final UserStore owner;
	private final File tempIcon;
	private final boolean isSync;
	private final ResultCallback callback;
	private final File cacheDir;
	private final UserInfo user;

	PortraitUploadCallback(UserStore owner, File tempIcon, boolean isSync, ResultCallback callback,
			File cacheDir, UserInfo user) {
		this.owner = owner;
		this.tempIcon = tempIcon;
		this.isSync = isSync;
		this.callback = callback;
		this.cacheDir = cacheDir;
		this.user = user;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		String url = data == null ? null : data.optString("icon_url", null);
		if (url == null || url.length() == 0) {
			onFailure(-1, "头像上传失败");
			return;
		}
		File portrait = new File(cacheDir, BitmapSimpleName.gen(url));
		// Removes any file already at the target name, since File.renameTo can fail when the
		// target exists.
		portrait.delete();
		// If the move fails, the portrait path stays as it was, but the icon URL is still set and
		// success is still delivered.
		if (tempIcon.renameTo(portrait)) {
			user.setPortraitPath(portrait.getAbsolutePath());
		}
		user.setIconUrl(url);
		AccountResult.deliver(owner.handler, isSync, callback, url);
	}

	@Override
	public void onFailure(int code, String message) {
		AccountResult.deliver(owner.handler, isSync, callback, code, message);
	}
}
