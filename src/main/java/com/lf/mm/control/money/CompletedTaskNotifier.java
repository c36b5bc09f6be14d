/*
 * Runnable that reports the fixed code -9 with a task-completed message to the callback, if there
 * is one; it never contacts the server.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：任务已经完成过，不再提交
 */
final class CompletedTaskNotifier implements Runnable {

	private final IncomeImpl owner;
	private final ResultCallback callback;

	CompletedTaskNotifier(IncomeImpl owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(-9, "任务已完成");
	}
}
