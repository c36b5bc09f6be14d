/*
 * Holds a theme's directory, the screen size it was designed for and a running clock. Subclasses
 * name the directory, and modules read resources, scale factors and frame deltas from this object.
 * update must run each frame before modules read getDeltaTime.
 */
package com.fentalix.view.tools.anim;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The model side of a theme: where its files are, the size it was designed for, and the frame
 * clock. Coordinates in a theme are given in the design (standard) size and scaled to the screen.
 */
public abstract class AnimBase {

	/**
	 * Only used to read the current display metrics for the scale factors.
	 */
	private final Context baseContext;
	private int standardWidth;
	private int standardHeight;
	/** 从开始到现在的秒数 */
	private float time;
	/** 上一帧的秒数 */
	private float deltaTime;

	public AnimBase(Context context) {
		this.baseContext = context;
	}

	/**
	 * The theme directory; its files are opened relative to it.
	 */
	public abstract String getName();

	/**
	 * 帧更新
	 * 
	 * @param deltaTime
	 *            距上一帧的秒数
	 */
	public void update(float deltaTime) {
		this.deltaTime = deltaTime;
		// Accumulates, so getTime is the sum of every delta passed in since construction.
		time += deltaTime;
	}

	public final float getTime() {
		return time;
	}

	public final float getDeltaTime() {
		return deltaTime;
	}

	/**
	 * Opens {@code <theme dir>/<subPath>/<fileName>}; null when it does not exist.
	 */
	public InputStream openResource(String fileName, String subPath) {
		// A null or empty subPath means the file sits directly in the theme directory.
		File dir = subPath == null || subPath.length() == 0 ? new File(getName()) : new File(getName(),
				subPath);
		File file = new File(dir, fileName);
		// A missing file or directory gives null instead of an exception; a returned stream is the
		// caller's to close.
		if (!file.isFile()) {
			return null;
		}
		try {
			return new FileInputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 设置主题设计时的屏幕尺寸
	 */
	public void setStandardSize(int standardHeight, int standardWidth) {
		// The parameters come height first, then width.
		this.standardHeight = standardHeight;
		this.standardWidth = standardWidth;
	}

	public final int getStandardWidth() {
		return standardWidth;
	}

	public final int getStandardHeight() {
		return standardHeight;
	}

	/**
	 * Screen pixels per design pixel across; 1 while no standard size is known.
	 */
	public final float getScaleX() {
		DisplayMetrics dm = baseContext.getResources().getDisplayMetrics();
		// Example: a 1080-pixel-wide screen and a design width of 720 give 1.5; a design width of
		// 0 or less leaves the factor at 1.
		return standardWidth > 0 ? (float) dm.widthPixels / standardWidth : 1f;
	}

	/**
	 * Screen pixels per design pixel down; 1 while no standard size is known.
	 */
	public final float getScaleY() {
		DisplayMetrics dm = baseContext.getResources().getDisplayMetrics();
		return standardHeight > 0 ? (float) dm.heightPixels / standardHeight : 1f;
	}
}
