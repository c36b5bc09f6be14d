// Stand-in for the Umeng social (U-Share) SDK: its log helper writes to the Android log.
package com.umeng.socialize.utils;

public final class Log {

	private Log() {
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
