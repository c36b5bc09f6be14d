/*
 * Scheduled step that loads the task list through TaskPlatformManager into the listener set by
 * AppTaskManager.setTask. It first unlinks itself from login's next tasks, so a later login does
 * not start it again. On error it sets state 1 and calls onAllFailed.
 */
package com.lf.mm.control;

import com.lf.mm.control.task.tool.TaskPlatformManager;
import com.lf.task.scheduler.ScheduledTask;

final class RequestTask extends ScheduledTask {
	private AppTaskManager manager;

	RequestTask(AppTaskManager manager) {
		this.manager = manager;
	}

	@Override
	public final void execute() {
		this.manager.loginTask.removeNext(this.manager.requestTask.getName());
		TaskPlatformManager.getInstance(this.manager.context).loadTasks(
				this.manager.context, this.manager.task);
	}

	@Override
	protected final void onError() {
		manager.requestTask.setState(1);
		manager.task.onAllFailed();
	}
}
