/*
 * Rectangle in theme design coordinates that tests screen points after scaling by the parent's
 * current scale factors.
 */
package com.fentalix.screensaver.view.saver.unlock;

import com.fentalix.view.tools.anim.AnimBase;

/**
 * 解锁手势的起点区域，坐标是主题设计尺寸下的左上角 (tx,ty) 与右下角 (bx,by)，由 parent 缩放到屏幕。
 */
public class DownRect {

	private final int tx;
	private final int ty;
	private final int bx;
	private final int by;
	private final AnimBase parent;

	public DownRect(int tx, int ty, int bx, int by, AnimBase parent) {
		this.tx = tx;
		this.ty = ty;
		this.bx = bx;
		this.by = by;
		this.parent = parent;
	}

	/**
	 * 屏幕坐标 (x,y) 是否在区域内。
	 */
	public boolean contains(int x, int y) {
		float sx = parent.getScaleX();
		float sy = parent.getScaleY();
		// Left and top edges are inclusive, right and bottom exclusive. Example: tx 100, bx 300
		// and scale 1.5 accept x from 150 up to, but not including, 450.
		return x >= tx * sx && x < bx * sx && y >= ty * sy && y < by * sy;
	}
}
