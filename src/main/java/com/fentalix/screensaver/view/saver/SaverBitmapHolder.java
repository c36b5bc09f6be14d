/*
 * Process-wide slot for the current task's cover bitmap; GlobalScreenActivity reads it on every
 * frame and compares by reference to notice a new cover.
 */
package com.fentalix.screensaver.view.saver;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 保存当前任务的封面图，锁屏主题的任务模块显示它。
 */
public final class SaverBitmapHolder {

	private static SaverBitmapHolder instance;

	private Bitmap bitmap;

	private SaverBitmapHolder() {
	}

	public static synchronized SaverBitmapHolder getInstance(Context context) {
		if (instance == null) {
			instance = new SaverBitmapHolder();
		}
		return instance;
	}

	/**
	 * The getter and setter share one lock, so a reader on another thread sees the latest bitmap.
	 */
	public synchronized void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public synchronized Bitmap getBitmap() {
		return bitmap;
	}
}
