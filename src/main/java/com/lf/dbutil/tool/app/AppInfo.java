/*
 * Holds one package name; the constructor takes the manager but keeps nothing from it.
 */
package com.lf.dbutil.tool.app;

/**
 * One installed app found by AppListManager.
 */
final class AppInfo {

	String packageName;

	AppInfo(AppListManager manager) {
	}
}
