/*
 * Keeps one shared clock: setServerTime anchors it to a server moment, and currentTimeMillis
 * extends that anchor by the time elapsed since boot. Before any anchor, it falls back to device
 * time plus a stored offset. Both methods are synchronized, so any thread may call them.
 */
package com.lf.controler.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * A clock that changing the device time does not move. DownloadCenter hands in the time of
 * every server answer (its Date header); from then on the time counts on from that moment by
 * the time since boot. Before any answer in this run, the device clock corrected by the last
 * known difference is used (none at all on first use).
 */
public final class SaveTime {

	private static final String PREFS = "lf_save_time";
	private static final String KEY_OFFSET = "offset";

	private static SaveTime instance;

	private SharedPreferences preferences;
	/** Difference server - device clock, kept across runs. */
	private long offset;
	/** Server time and the time since boot when it came, 0 when none came in this run. */
	private long serverTime;
	private long serverElapsed;

	private SaveTime(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// The offset saved in an earlier run applies until a server answer arrives.
		offset = preferences.getLong(KEY_OFFSET, 0);
	}

	public static synchronized SaveTime getInstance(Context context) {
		if (instance == null)
			instance = new SaveTime(context);
		return instance;
	}

	public synchronized long currentTimeMillis() {
		// Example: a server time of 1,000,000 that arrived at boot time 5,000 gives 1,003,000 at
		// boot time 8,000.
		if (serverTime > 0)
			return serverTime + (SystemClock.elapsedRealtime() - serverElapsed);
		return System.currentTimeMillis() + offset;
	}

	/** Takes a trusted time, such as the Date of a server answer. */
	public synchronized void setServerTime(long millis) {
		// Zero or negative values, such as a missing Date header, are ignored.
		if (millis <= 0)
			return;
		serverTime = millis;
		serverElapsed = SystemClock.elapsedRealtime();
		long newOffset = millis - System.currentTimeMillis();
		// The Date header counts whole seconds; smaller changes are not worth a write.
		if (Math.abs(newOffset - offset) > 1000) {
			offset = newOffset;
			preferences.edit().putLong(KEY_OFFSET, offset).apply();
		}
	}
}
