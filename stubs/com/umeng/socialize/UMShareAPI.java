// Stand-in for the Umeng social (U-Share) SDK: makes no network call. It plays every platform
// itself, so an authorisation always completes, with an identity made from the platform name and
// the device's ANDROID_ID. Listeners are called back on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

	private static final int ACTION_AUTHORIZE = 0;
	private static final int ACTION_GET_PROFILE = 2;

	private static UMShareAPI instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private UMShareAPI(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null)
			instance = new UMShareAPI(context);
		return instance;
	}

	/** The stand-in serves every platform, so each one counts as installed. */
	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		return true;
	}

	public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		final Map<String, String> data = new HashMap<String, String>();
		data.put("uid", userId(platform));
		data.put("openid", userId(platform));
		data.put("access_token", accessToken(platform));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, ACTION_AUTHORIZE, data);
			}
		});
	}

	public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		final Map<String, String> data = new HashMap<String, String>();
		data.put("uid", userId(platform));
		data.put("openid", userId(platform));
		data.put("access_token", accessToken(platform));
		String deviceId = deviceId();
		// screen_name is made up here, not fetched from the account: QQ with an ANDROID_ID ending
		// c3d4 gives QQ用户c3d4.
		data.put("screen_name", platform.name() + "用户" + deviceId.substring(Math.max(0, deviceId.length() - 4)));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, ACTION_GET_PROFILE, data);
			}
		});
	}

	/** Flows complete without leaving the app, so no result is waited for. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private String deviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null || id.length() == 0 ? "0" : id;
	}

	private String userId(SHARE_MEDIA platform) {
		return platform.name().toLowerCase() + "_" + deviceId();
	}

	private String accessToken(SHARE_MEDIA platform) {
		// The token is not issued by the platform but derived from the user id, so it is the same
		// on every call for a device.
		return UUID.nameUUIDFromBytes(("token:" + userId(platform)).getBytes()).toString().replace("-", "");
	}
}
