/*
 * Process-wide holder of the theme directory the lock screen should load; SaverManager,
 * ScreenSaverCore and ScreenSaverLoader all write to it.
 */
package com.fentalix.screensaver.controler.tools;

/**
 * 记录正在运行的锁屏界面所加载的主题目录。
 */
public final class ScreenSaverController {

	private static ScreenSaverController instance;

	private String saverPath;

	private ScreenSaverController() {
	}

	public static synchronized ScreenSaverController getInstance() {
		if (instance == null) {
			instance = new ScreenSaverController();
		}
		return instance;
	}

	/**
	 * Synchronized because the loader writes from its worker thread while the other classes write
	 * from the caller's thread.
	 */
	public synchronized void setSaverPath(String saverPath) {
		this.saverPath = saverPath;
	}
}
