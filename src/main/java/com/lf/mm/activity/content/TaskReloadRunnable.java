package com.lf.mm.activity.content;

/**
 * Reloads tasks at once, holding the activity directly, unlike TaskRefreshRunnable.
 */
final class TaskReloadRunnable implements Runnable
{
	private TaskActivity activity;

	TaskReloadRunnable(TaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.reloadTasks();
	}
}
