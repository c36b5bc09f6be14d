/*
 * Runnable that holds every argument of an income report and, when run, passes them to
 * incomeImpl.reportIncome together with the user info read at that moment. bindSuccess is a
 * Boolean object, so null can be forwarded as well.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

/**
 * 描述：提交第三方平台任务的收益
 */
final class TaskRewardRunnable implements Runnable {

	private final IncomeManager owner;
	private final TaskItem task;
	private final String action;
	private final Boolean bindSuccess;
	private final String type;
	private final ResultCallback callback;

	TaskRewardRunnable(IncomeManager owner, TaskItem task, String action, Boolean bindSuccess, String type, ResultCallback callback) {
		this.owner = owner;
		this.task = task;
		this.action = action;
		this.bindSuccess = bindSuccess;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.incomeImpl.reportIncome(owner.config.getUserInfo(), task, action, bindSuccess, type, callback);
	}
}
