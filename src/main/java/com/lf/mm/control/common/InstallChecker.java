/*
 * Remembers package names in private shared preferences as one boolean key per package, set to
 * true. isInstalled answers only from this store, never from the system package list. A null name
 * is never stored and always reads false.
 */
package com.lf.mm.control.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：记录做过任务（安装过）的应用包名
 */
public final class InstallChecker {

	private static final String PREFERENCES = "spf_task_installed";

	private InstallChecker() {
	}

	public static void recordInstall(Context context, String packageName) {
		if (packageName == null)
			return;
		// commit writes before it returns, so an isInstalled call right after sees the record.
		preferences(context).edit().putBoolean(packageName, true).commit();
	}

	public static boolean isInstalled(Context context, String packageName) {
		if (packageName == null)
			return false;
		return preferences(context).getBoolean(packageName, false);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
