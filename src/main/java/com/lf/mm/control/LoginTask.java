/*
 * Scheduled step that starts the account login through AccountDataManager; LoginCallback, not
 * execute, later finishes or fails the task.
 */
package com.lf.mm.control;

import com.lf.mm.control.account.data.AccountDataManager;
import com.lf.task.scheduler.ScheduledTask;

final class LoginTask extends ScheduledTask {
	private AppTaskManager manager;

	LoginTask(AppTaskManager manager) {
		this.manager = manager;
	}

	@Override
	public final void execute() {
		AccountDataManager.getInstance(this.manager.context).login(new LoginCallback(manager));
	}

	@Override
	protected final void onError() {

	}
}
