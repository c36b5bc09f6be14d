/*
 * Stores the moment the app was first opened in the screensaver_settings preferences and formats
 * it on request. Every accessor goes through firstOpenMillis, which writes the time on its first
 * call, so calling initialize early fixes the recorded moment.
 */
package com.fentalix.screensaver.controler.content.editor;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 锁屏的初始设置：记录第一次打开应用的时间。
 */
public final class ScreenSaverInitializer {

	private static final String PREFS = "screensaver_settings";
	private static final String KEY_FIRST_OPEN = "first_open_time";

	private ScreenSaverInitializer() {
	}

	/**
	 * 只在第一次调用时记下当前时间，之后保持不变。
	 */
	public static void initialize(Context context) {
		firstOpenMillis(context);
	}

	/**
	 * 第一次打开应用的时间，按 pattern 格式化，从不为 null。
	 */
	public static String formatTime(Context context, String pattern) {
		return getFirstOpenTime(context, pattern);
	}

	public static String getFirstOpenTime(Context context, String pattern) {
		// A new SimpleDateFormat is built per call because instances are not thread-safe; an
		// invalid pattern throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(new Date(firstOpenMillis(context)));
	}

	/**
	 * Synchronized so two first calls cannot both see -1 and store different times; commit writes
	 * synchronously before the value is returned.
	 */
	private static synchronized long firstOpenMillis(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		long time = prefs.getLong(KEY_FIRST_OPEN, -1);
		if (time == -1) {
			time = System.currentTimeMillis();
			prefs.edit().putLong(KEY_FIRST_OPEN, time).commit();
		}
		return time;
	}
}
