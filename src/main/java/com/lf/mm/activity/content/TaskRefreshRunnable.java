package com.lf.mm.activity.content;

/**
 * Posted by TaskHandler 400 ms after a platform-task refresh to start the next-task animation.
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
		handler.activity.startNextTaskAnimation();
	}
}
