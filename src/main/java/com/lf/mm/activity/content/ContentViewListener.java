/*
 * Action callback that dismisses TaskActivity's progress dialog when perform runs, and does
 * nothing if no dialog was created.
 */
package com.lf.mm.activity.content;

import com.lf.mm.activity.content.View.ActionCallback;

final class ContentViewListener implements ActionCallback
{
	private TaskActivity activity;
	
	ContentViewListener(TaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void perform()
	{
		if(activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
		}
	}
}
