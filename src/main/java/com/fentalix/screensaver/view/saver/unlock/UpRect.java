/*
 * End region of an unlock gesture that also carries the operation to run; it uses the same scaled
 * test as its start region.
 */
package com.fentalix.screensaver.view.saver.unlock;

import com.fentalix.view.tools.anim.AnimBase;

/**
 * 解锁手势的终点区域，手指在此抬起时执行 operation：
 * 1 解锁并去做当前任务，2 解锁并进入应用，其他（含缺省的 -1）普通解锁。
 */
public class UpRect extends DownRect {

	/**
	 * Compared in GlobalScreenActivity.sendUnlock; any other value, such as -1, is a plain unlock.
	 */
	public static final int OPERATION_TO_TASK = 1;
	public static final int OPERATION_TO_MAIN = 2;

	private final int operation;
	private final String id;

	public UpRect(int tx, int ty, int bx, int by, int operation, String id, AnimBase parent) {
		super(tx, ty, bx, by, parent);
		this.operation = operation;
		this.id = id;
	}

	public int getOperation() {
		return operation;
	}
}
