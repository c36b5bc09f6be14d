/*
 * Runnable that dismisses TaskActivity's progress dialog if one exists.
 */
package com.lf.mm.activity.content;

final class TaskUpdateRunnable implements Runnable
{
	private TaskActivity activity;
	
	TaskUpdateRunnable(TaskActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		if(activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
		}
	}
}
