/*
 * Click handler for the ranking screen that opens InviteFriendActivity, whichever view was
 * clicked.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.view.View;

final class RankingInviteClickListener implements View.OnClickListener
{

	private RankingListActivity activity;

	RankingInviteClickListener(RankingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.startActivity(new Intent(activity, InviteFriendActivity.class));
	}
}
