/*
 * Forwards loaded task lists to its NewTaskListActivity, but only while that activity's active
 * flag is set; completion and failure notices are ignored.
 */
package com.lf.mm.activity.content;

import java.util.List;

import com.lf.mm.control.TaskDataListener;

final class NewTaskListCallback implements TaskDataListener {

	private NewTaskListActivity taskActivity;

	NewTaskListCallback(NewTaskListActivity activity) {
		this.taskActivity = activity;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onLoaded(List taskList) {
		if (taskActivity.active)
			taskActivity.refreshTaskList(taskList);
	}

	@Override
	public final void onFailed() {
	}
}
