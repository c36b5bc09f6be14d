/*
 * Pairs a start region and an end region into one unlock gesture. SaverView asks startsAt on touch
 * down and endsAt on touch up, and takes the operation from the UpRect.
 */
package com.fentalix.screensaver.view.saver.unlock;

/**
 * 一个解锁手势：从 DownRect 内按下、在 UpRect 内抬起。
 */
public class UnlockRect {

	private String id;
	private String code;
	private DownRect downRect;
	private UpRect upRect;

	public void setId(String id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDownRect(DownRect downRect) {
		this.downRect = downRect;
	}

	public void setUpRect(UpRect upRect) {
		this.upRect = upRect;
	}

	public UpRect getUpRect() {
		return upRect;
	}

	/**
	 * 按下点是否开始这个手势。
	 */
	public boolean startsAt(int x, int y) {
		// A missing region never matches, so a gesture that lacks one can never be performed.
		return downRect != null && downRect.contains(x, y);
	}

	/**
	 * 抬起点是否完成这个手势。
	 */
	public boolean endsAt(int x, int y) {
		return upRect != null && upRect.contains(x, y);
	}
}
