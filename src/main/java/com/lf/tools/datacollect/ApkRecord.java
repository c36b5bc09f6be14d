/*
 * Works out the install day as a yyyyMMdd integer from the package's first install time and
 * increments a start counter kept in private SharedPreferences. Both values are cached in static
 * fields that the synchronized getters read.
 */
package com.lf.tools.datacollect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's install day and how often it was started, for push timing. recordStart runs once
 * per start of the main process (CommunicationCenter.initOnApplication); before it the values
 * are 0.
 */
public final class ApkRecord {

	private static final String PREFS = "lf_apk_record";
	private static final String KEY_START_COUNT = "start_count";

	private static int installTime;
	private static int startCount;

	private ApkRecord() {
	}

	public static synchronized void recordStart(Context context) {
		long firstInstall;
		try {
			firstInstall = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package info can't be found, the current time is taken as the install time.
			firstInstall = System.currentTimeMillis();
		}
		// The eight-digit day always fits an int, so parseInt cannot overflow; SimpleDateFormat
		// uses the device's default time zone to pick the day.
		installTime = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(firstInstall)));
		SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Reads the stored count (0 when none is saved) and adds this start. apply then writes it
		// asynchronously, while the static field already holds the new value.
		startCount = preferences.getInt(KEY_START_COUNT, 0) + 1;
		preferences.edit().putInt(KEY_START_COUNT, startCount).apply();
	}

	/** The install day as yyyyMMdd. */
	public static synchronized int getInstallTime() {
		return installTime;
	}

	/** Starts of the app so far, this one included. */
	public static synchronized int getStartCount() {
		return startCount;
	}
}
