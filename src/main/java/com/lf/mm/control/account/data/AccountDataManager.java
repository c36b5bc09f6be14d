/*
 * Sends the account requests that come before a profile exists: device login, QQ and WeChat login,
 * the phone check, SMS codes and code login. Each POST goes through post, which sets the shared
 * cookie file and a cookie status. Each answer reaches the caller through AccountCallback as the
 * data object. Nothing here stores the returned user; only setPhone writes local state, through
 * UserManager.
 */
package com.lf.mm.control.account.data;

import android.content.Context;

import com.lf.controler.tools.DeviceData;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.fentalix.tool.loginforuserinfo.qqapi.QQUserInfo;
import com.fentalix.tool.loginforuserinfo.wxapi.WXUserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 描述：账号接口：设备登录、QQ/微信登录、手机号检查、短信验证码与验证码登录
 */
public final class AccountDataManager {

	private static AccountDataManager instance;

	private Context context;

	private AccountDataManager(Context context) {
		this.context = context;
	}

	public static synchronized AccountDataManager getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, never the context that was passed in.
			instance = new AccountDataManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：以设备登录（没有账号时由服务器创建），成功时回调用户 JSON
	 */
	public void login(ResultCallback callback) {
		UserInfo user = UserManager.getInstance(context).getUser();
		String query = "imei=" + DeviceData.getImei(context) + "&appKey=YOUR_APP_KEY";
		// user_id is added only when a local account exists, so a first login sends only the
		// device.
		if (!user.isLoggedOut()) {
			query += "&user_id=" + user.getUserId();
		}
		// Cookie status 1, as for thirdLogin and verifyCode; requestCode uses 0.
		post("userLogin", "http://api.example/money/userLogin.json", query, 1, callback);
	}

	public void login(QQUserInfo user, ResultCallback callback) {
		thirdLogin("qq_uid", user.getUid(), user.getNickname(), user.getGender(),
				user.getProfileImageUrl(), callback);
	}

	public void login(WXUserInfo user, ResultCallback callback) {
		// Both logins share thirdLogin and differ only in the id key: qq_uid for QQ, and unionid
		// for WeChat, which carries the openid.
		thirdLogin("unionid", user.getOpenid(), user.getNickname(), user.getSex(),
				user.getHeadimgurl(), callback);
	}

	/**
	 * 描述：QQ/微信登录；已有账号时绑定到当前账号。成功时回调用户 JSON
	 */
	private void thirdLogin(String idKey, String id, String name, String sex, String iconUrl,
			ResultCallback callback) {
		UserInfo user = UserManager.getInstance(context).getUser();
		String query = "imei=" + DeviceData.getImei(context) + "&appKey=YOUR_APP_KEY";
		try {
			// encode turns null into an empty value, so missing profile fields are sent empty and
			// do not fail.
			query += "&" + idKey + "=" + encode(id)
					+ "&name=" + encode(name)
					+ "&sex=" + encode(sex)
					+ "&icon_url=" + encode(iconUrl);
		} catch (UnsupportedEncodingException e) {
			if (callback != null)
				callback.onResult(-5, "参数错误");
			return;
		}
		if (!user.isLoggedOut()) {
			query += "&user_id=" + user.getUserId();
		}
		post("thirdLogin", "http://api.example/money/thirdLogin.json", query, 1, callback);
	}

	/**
	 * 描述：查询手机号的绑定情况，成功时回调 {phone, qq_wechat}（"0" 表示已绑定）
	 */
	public void checkPhone(String phone, ResultCallback callback) {
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.mTag = "checkPhone" + System.currentTimeMillis();
		task.mId = "checkPhone" + System.currentTimeMillis();
		// A GET with the phone in the URL and no cookie settings.
		task.mUrl = "http://api.example/money/checkPhone.json?phone=" + phone + "&appKey=YOUR_APP_KEY";
		DownloadCenter.getInstance(context).start(task, new AccountCallback(callback));
	}

	/**
	 * 描述：向手机号发送短信验证码
	 */
	public void requestCode(String phone, ResultCallback callback) {
		post("sendCode", "http://api.example/money/sendCode.json",
				"phone=" + phone + "&appKey=YOUR_APP_KEY", 0, callback);
	}

	/**
	 * 描述：以手机号和短信验证码登录，成功时回调用户 JSON
	 */
	public void verifyCode(String phone, String code, ResultCallback callback) {
		post("phoneLogin", "http://api.example/money/phoneLogin.json",
				"phone=" + phone + "&obtain=" + code + "&imei=" + DeviceData.getImei(context)
						+ "&appKey=YOUR_APP_KEY", 1, callback);
	}

	/**
	 * 描述：记下本地账号绑定的手机号
	 */
	public void setPhone(String phone) {
		// Changes the phone on the user from getUser and passes its JSON to setUser; a failure is
		// only printed.
		UserManager manager = UserManager.getInstance(context);
		UserInfo user = manager.getUser();
		user.setPhone(phone);
		try {
			manager.setUser(user.toJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every request gets a tag and id made of the name plus the current milliseconds, for example
	 * sendCode followed by the time.
	 */
	private void post(String name, String url, String query, int cookieStatus, ResultCallback callback) {
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.isPost = true;
		task.mTag = name + System.currentTimeMillis();
		task.mId = name + System.currentTimeMillis();
		task.mUrl = url;
		task.queryString = query;
		task.cookiePath = PushBean.getCookiePath(context);
		task.cookieStatus = cookieStatus;
		DownloadCenter.getInstance(context).start(task, new AccountCallback(callback));
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		// Null becomes an empty string before encoding.
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
