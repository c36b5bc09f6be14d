/*
 * Finishes the invitation reward step. On success it marks the featured task's second sub-task
 * enabled and broadcasts a task-finished refresh through the stored context. Errors are ignored.
 */
package com.lf.mm.activity.content;

import android.content.Context;
import android.content.Intent;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

final class InviteTaskCallback implements ResultCallback
{
	private final TaskInfo task;
	private final Context context;
	
	/**
	 * The bind callback argument is not stored; only the task and context are kept.
	 */
	InviteTaskCallback(BindInvitationCodeCallback bindInvitationCodeCallback, TaskInfo task, Context context)
	{
		this.task = task;
		this.context = context;
	}
	
	@Override
	public final void onError(int code, String message)
	{
	}

	@Override
	public final void onSuccess(Object obj)
	{
		((TaskItem) task.getSubTasks().get(1)).setEnabled(true);
		context.sendBroadcast(new Intent("com.lf.linghua.task.finished.refresh"));
	}
}
