package com.lf.mm.activity.content;

/**
 * Starts the next-task animation, holding the activity directly, unlike TaskRefreshRunnable.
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
		activity.startNextTaskAnimation();
	}
}
