/*
 * Completes the phone-binding reward step. Once the reward for the featured task's first sub-task
 * succeeds, it marks that sub-task enabled and broadcasts a task-finished refresh. Errors are
 * ignored.
 */
package com.lf.mm.activity.content;

import android.content.Intent;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

final class BindPhoneTaskCallback implements ResultCallback
{
	private BindPhoneCallback bindCallback;
	private final TaskInfo task;
	
	BindPhoneTaskCallback(BindPhoneCallback callback, TaskInfo task)
	{
		bindCallback = callback;
		this.task = task;
	}
	
	@Override
	public final void onError(int code, String message)
	{	
	}

	@Override
	public final void onSuccess(Object obj)
	{
		((TaskItem) task.getSubTasks().get(0)).setEnabled(true);
		// The context is reached through the bind callback's activity field, the only context this
		// class holds.
		bindCallback.activity.context.sendBroadcast(new Intent("com.lf.linghua.task.finished.refresh"));
	}
}
