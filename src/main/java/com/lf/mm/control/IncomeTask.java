/*
 * Scheduled step that asks AppTaskManager to load income; execute does not call finish itself. On
 * error it sets state 1 and broadcasts the same refresh-fail action that IncomeCallback uses.
 */
package com.lf.mm.control;

import android.content.Intent;

import com.lf.task.scheduler.ScheduledTask;

final class IncomeTask extends ScheduledTask {
	private AppTaskManager manager;

	IncomeTask(AppTaskManager manager) {
		this.manager = manager;
	}

	@Override
	public final void execute() {
		this.manager.requestIncome();
	}

	@Override
	protected final void onError() {
		this.manager.incomeTask.setState(1);
		this.manager.context.sendBroadcast(new Intent(
				"com.lf.linghua.income.data.refresh.fail"));
	}
}
