/*
 * Stores the latest user id and secret pair in a private preferences file, and each bind
 * overwrites the previous pair.
 */
package com.lf.mm.control.bind;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：登录后记下用户 id 与客服聊天账号的密码，供联系客服时登录使用
 */
public final class UserBinder {

	private static UserBinder instance;

	private SharedPreferences preferences;

	private UserBinder(Context context) {
		preferences = context.getSharedPreferences("spf_user_binder", Context.MODE_PRIVATE);
	}

	public static synchronized UserBinder getInstance(Context context) {
		if (instance == null) {
			instance = new UserBinder(context.getApplicationContext());
		}
		return instance;
	}

	public void bind(String userId, String secret) {
		// Both values go in one edit, and commit writes synchronously, so they are saved together.
		preferences.edit().putString("user_id", userId).putString("secret", secret).commit();
	}
}
