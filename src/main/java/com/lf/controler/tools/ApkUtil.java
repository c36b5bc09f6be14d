/*
 * Checks whether a package is installed or an APK file can be read, starts the system installer
 * for a file, and finds a package's launch Intent, all through the package manager.
 */
package com.lf.controler.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * Installed packages and downloaded APK files.
 */
public final class ApkUtil {

	private ApkUtil() {
	}

	public static boolean isInstall(Context context, String packageName) {
		if (packageName == null || packageName.length() == 0)
			return false;
		try {
			// Flag 0 asks for no extra data, since only the success of the lookup matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The file is there and the package manager can read it as an APK. */
	public static boolean isComplete(Context context, String apkPath) {
		if (apkPath == null)
			return false;
		File file = new File(apkPath);
		// An empty file fails here, before the package manager has to parse it.
		if (!file.isFile() || file.length() == 0)
			return false;
		return context.getPackageManager().getPackageArchiveInfo(apkPath, 0) != null;
	}

	/** Opens the system installer for the file (the app targets API 22, so a file Uri is allowed). */
	public static void install(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// Needed because the context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The launcher Intent of an installed package; null when it is not installed or has none. */
	public static Intent getLaunchIntent(Context context, String packageName) {
		if (packageName == null)
			return null;
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}
}
