/*
 * Derives the screensaver's file paths from one root, which is remembered in a static field once
 * getRootPath has run. It also stores the chosen theme directory in shared preferences. Each
 * package id owns a directory under themes that holds its zip and the unpacked theme folder.
 * getCurrentSaverPath checks for modules.xml before it uses a path.
 */
package com.fentalix.screensaver.controler.content;

import android.content.Context;

import java.io.File;

/**
 * 锁屏资源的路径。每个主题包占一个目录：
 * <root>/themes/<id>/<id>.zip、同目录的 description.xml，以及解压出的主题目录 <root>/themes/<id>/theme。
 */
public final class ResourcePathHelper {

	private static final String PREFS = "screensaver_settings";
	private static final String KEY_CURRENT = "current_saver_path";
	/** 主题包解压目录的名字 */
	public static final String THEME_DIR = "theme";

	private static String sRootDir;

	private ResourcePathHelper() {
	}

	/**
	 * 资源根目录：外部存储的应用目录，没有时用内部存储。
	 */
	public static String getRootPath(Context context) {
		if (sRootDir == null) {
			// getExternalFilesDir returns null when external storage is unavailable; the root
			// chosen on the first call stays for the rest of the process.
			File base = context.getExternalFilesDir(null);
			if (base == null) {
				base = context.getFilesDir();
			}
			sRootDir = new File(base, "screensaver").getAbsolutePath();
		}
		return sRootDir;
	}

	/**
	 * 同 getRootPath，在没有 Context 的地方用；getRootPath 调用前为 null。
	 */
	public static String getRootDir() {
		return sRootDir;
	}

	/**
	 * 主题包目录，其下是各主题包的目录。
	 */
	public static File getThemesDir(Context context) {
		return new File(getRootPath(context), "themes");
	}

	/**
	 * 主题包 zip 的路径 <root>/themes/<id>/<id>.zip，description.xml 在同一目录。
	 */
	public static String getResourcePath(CommonResource resource, Context context) {
		String id = resource.getResourceId();
		// For id "abc" under root R this gives R/themes/abc/abc.zip, and getUnpackPath gives
		// R/themes/abc/theme.
		return new File(getThemesDir(context), id).getAbsolutePath() + "/" + id + ".zip";
	}

	/**
	 * 主题包解压后的目录，modules.xml 在其中。
	 */
	public static String getUnpackPath(CommonResource resource, Context context) {
		return new File(getThemesDir(context), resource.getResourceId()).getAbsolutePath() + "/" + THEME_DIR;
	}

	/**
	 * 当前使用的主题目录：记下的主题仍在时用它，否则用第一个解压好的主题；都没有时为 ""，从不为 null。
	 */
	public static String getCurrentSaverPath(Context context) {
		String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CURRENT, null);
		if (path != null && new File(path, "modules.xml").exists()) {
			return path;
		}
		// listFiles returns null when the themes directory does not exist, and its order is
		// unspecified, so with several themes the fallback pick may vary; the fallback is not
		// saved.
		File[] dirs = getThemesDir(context).listFiles();
		if (dirs != null) {
			for (File dir : dirs) {
				File theme = new File(dir, THEME_DIR);
				if (new File(theme, "modules.xml").exists()) {
					return theme.getAbsolutePath();
				}
			}
		}
		return "";
	}

	public static void setCurrentSaverPath(Context context, String path) {
		// commit writes before returning; its result is ignored.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CURRENT, path).commit();
	}
}
