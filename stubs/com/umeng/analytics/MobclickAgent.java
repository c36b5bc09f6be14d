// Stand-in for the Umeng analytics SDK: records nothing; an event is only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	private MobclickAgent() {
	}

	/**
	 * Empty here; Umeng's agent times sessions from onResume and onPause.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "event " + eventId + " " + label);
	}

	public static void setCatchUncaughtExceptions(boolean enabled) {
	}
}
