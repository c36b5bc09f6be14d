/*
 * Click handler in the ranking screen that opens NewTaskListActivity, whichever view was clicked.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.view.View;

final class RankingNewTaskClickListener implements View.OnClickListener
{

	private RankingListActivity activity;

	RankingNewTaskClickListener(RankingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.startActivity(new Intent(activity, NewTaskListActivity.class));
	}
}
