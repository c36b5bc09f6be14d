/*
 * Reads device identifiers (IMEI or ANDROID_ID, IMSI, Wi-Fi MAC) for request parameters, catching
 * the runtime errors that system services throw when access is refused.
 */
package com.lf.controler.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device ids for the request parameters. None returns null: a value that can't be read is "".
 */
public final class DeviceData {

	private DeviceData() {
	}

	/** The IMEI; where the system refuses it, the ANDROID_ID. */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				imei = tm.getDeviceId();
		} catch (RuntimeException e) {
			// SecurityException from API 29, or without the phone-state permission.
		}
		// An empty IMEI also counts as missing, so the ANDROID_ID stands in for it.
		if (imei == null || imei.length() == 0)
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can be null as well; returning the empty string keeps the promise that none
		// of these returns null.
		return imei == null ? "" : imei;
	}

	public static String getImsi(Context context) {
		String imsi = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				imsi = tm.getSubscriberId();
		} catch (RuntimeException e) {
			// As for getImei.
		}
		return imsi == null ? "" : imsi;
	}

	public static String getMac(Context context) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// With no Wi-Fi service or no connection info, mac stays null.
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (info != null)
				mac = info.getMacAddress();
		} catch (RuntimeException e) {
			// No Wi-Fi service or no permission.
		}
		return mac == null ? "" : mac;
	}
}
