/*
 * Runnable that reports a task's install through incomeImpl, reading the user info from the
 * manager's config only when run executes.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

/**
 * 描述：提交安装统计
 */
final class TaskStartRunnable implements Runnable {

	private final IncomeManager owner;
	private final TaskItem task;
	private final ResultCallback callback;

	TaskStartRunnable(IncomeManager owner, TaskItem task, ResultCallback callback) {
		this.owner = owner;
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.incomeImpl.reportInstall(owner.config.getUserInfo(), task, callback);
	}
}
