package com.lf.mm.activity.content;

/**
 * Posted by TaskHandler 400 ms after a platform-task refresh to reload the task list.
 */
final class TaskRefreshRunnable implements Runnable
{
	private TaskHandler handler;

	TaskRefreshRunnable(TaskHandler h)
	{
		handler = h;
	}

	@Override
	public final void run()
	{
		handler.activity.reloadTasks();
	}
}
