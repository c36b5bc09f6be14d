/*
 * Opens TaskActivity from ThirdTaskActivity and passes on the "from" extra. The clear-top and
 * single-top flags let an existing TaskActivity instance be reused.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.view.View;

final class ThirdTaskClickListener implements View.OnClickListener
{
	private ThirdTaskActivity activity;

	ThirdTaskClickListener(ThirdTaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, TaskActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String from = activity.getIntent().getStringExtra("from");
		// A missing or empty "from" extra becomes "lock", so TaskActivity always receives a
		// non-empty value.
		if (from == null || from.equals(""))
		{
			from = "lock";
		}
		intent.putExtra("from", from);
		activity.startActivity(intent);
	}
}
