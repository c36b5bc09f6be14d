/*
 * Runnable that, when run, reads the current user from the manager's config and asks incomeImpl to
 * report the task as completed; the user is read at run time, not at construction.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

/**
 * 描述：提交完成的任务，领取收益
 */
final class TaskFinishRunnable implements Runnable {

	private final IncomeManager owner;
	private final TaskItem task;
	private final ResultCallback callback;

	TaskFinishRunnable(IncomeManager owner, TaskItem task, ResultCallback callback) {
		this.owner = owner;
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.incomeImpl.reportCompleted(owner.config.getUserInfo(), task, callback);
	}
}
