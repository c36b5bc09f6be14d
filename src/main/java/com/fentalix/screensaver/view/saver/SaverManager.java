/*
 * Prepares the lock screen before it is opened by hand. If the current theme directory has no
 * modules.xml, every saved theme package is checked and re-extracted, the path is read again, and
 * the result goes to ScreenSaverController.
 */
package com.fentalix.screensaver.view.saver;

import android.content.Context;

import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.ResourceUnpacker;
import com.fentalix.screensaver.controler.tools.ScreenSaverController;

import java.io.File;

/**
 * 手动打开锁屏前的准备：确保当前主题已解压，并交给 ScreenSaverController。
 */
public final class SaverManager {

	private static SaverManager instance;

	private final Context context;

	private SaverManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SaverManager getInstance(Context context) {
		if (instance == null) {
			instance = new SaverManager(context);
		}
		return instance;
	}

	public void prepare() {
		String path = ResourcePathHelper.getCurrentSaverPath(context);
		if (!new File(path, "modules.xml").exists()) {
			// Extraction runs on the calling thread and takes as long as unzipping every theme
			// that fails the check.
			ResourceUnpacker.unpackResources(context);
			path = ResourcePathHelper.getCurrentSaverPath(context);
		}
		ScreenSaverController.getInstance().setSaverPath(path);
	}
}
