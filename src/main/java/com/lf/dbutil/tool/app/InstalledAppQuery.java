/*
 * Lists the package names the PackageManager reports as installed, through one shared instance
 * that holds the application context. Each call queries again and returns a fresh list.
 */
package com.lf.dbutil.tool.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages installed on the device right now.
 */
public final class InstalledAppQuery {

	private static InstalledAppQuery instance;

	private Context context;

	private InstalledAppQuery(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized InstalledAppQuery getInstance(Context context) {
		if (instance == null)
			instance = new InstalledAppQuery(context);
		return instance;
	}

	/** The package names (String) of all installed packages. */
	public List getPackageNames() {
		List names = new ArrayList();
		// Flag 0 asks for no extra package details; only packageName is read.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0))
			names.add(info.packageName);
		return names;
	}
}
