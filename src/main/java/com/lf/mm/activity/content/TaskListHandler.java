/*
 * Handler given to the task list adapter; it keeps no activity reference and ignores every
 * message.
 */
package com.lf.mm.activity.content;

import android.os.Handler;
import android.os.Message;

final class TaskListHandler extends Handler {
	TaskListHandler(NewTaskListActivity activity) {
	}

	@Override
	public final void handleMessage(Message message) {
	}
}
