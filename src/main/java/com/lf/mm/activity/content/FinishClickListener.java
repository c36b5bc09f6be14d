/*
 * Click handler that closes TaskActivity with finish.
 */
package com.lf.mm.activity.content;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	private TaskActivity activity;

	FinishClickListener(TaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
