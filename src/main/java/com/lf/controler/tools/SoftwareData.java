/*
 * Reads the app's own manifest meta-data and version name through the package manager; a failed
 * lookup gives null or "" instead of an exception.
 */
package com.lf.controler.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's own manifest data: meta-data values and the version.
 */
public final class SoftwareData {

	private SoftwareData() {
	}

	/**
	 * A meta-data value as text (numbers too, as the manifest parser stores them as Integer or
	 * Float); null when the key is missing.
	 */
	public static String getMetaData(String key, Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none.
			if (info.metaData == null || key == null)
				return null;
			Object value = info.metaData.get(key);
			// Example: an integer meta-data value 5 comes back as "5".
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** versionName of the installed app, "" when it can't be read. */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The version the update check compares (as text) with the server's version, which is a
	 * versionName.
	 */
	public static String getAppliactionVersion(Context context) {
		// Same value as getVersionName, so it is "" when the version can't be read.
		return getVersionName(context);
	}
}
