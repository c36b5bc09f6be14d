/*
 * Remembers per key, in a private preferences file of the application, whether something has
 * already happened; isSet and set both use that same file.
 */
package com.fentalix.tool.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A flag per key that, once set, stays set across restarts.
 */
public final class OnceFlag {

	private static final String PREFS = "once_flag";

	private OnceFlag() {
	}

	public static boolean isSet(Context context, String key) {
		// Only the key's presence counts, not the value stored under it.
		return prefs(context).contains(key);
	}

	public static void set(Context context, String key) {
		prefs(context).edit().putBoolean(key, true).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
