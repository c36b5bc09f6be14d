/*
 * Runnable that reports code -9, the same code CompletedTaskNotifier uses, with a message built
 * from the task's app name; when a callback exists, task must be non-null.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

/**
 * 描述：安装任务的应用还没有安装，不提交
 */
final class NotInstalledNotifier implements Runnable {

	private final IncomeImpl owner;
	private final ResultCallback callback;
	private final TaskItem task;

	NotInstalledNotifier(IncomeImpl owner, ResultCallback callback, TaskItem task) {
		this.owner = owner;
		this.callback = callback;
		this.task = task;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(-9, "请先安装" + task.getAppName());
	}
}
