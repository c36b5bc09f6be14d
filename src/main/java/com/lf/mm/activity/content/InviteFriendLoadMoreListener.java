/*
 * Each load-more trigger calls loadFriends on the activity directly. This class keeps no paging
 * state and does not filter repeated triggers.
 */
package com.lf.mm.activity.content;

import com.lf.mm.view.tools.OnLoadMoreListener;

/**
 * Load-more trigger that asks the invite activity to fetch its friend list through loadFriends.
 */
final class InviteFriendLoadMoreListener implements OnLoadMoreListener {
	private InviteFriendActivity activity;

	InviteFriendLoadMoreListener(InviteFriendActivity inviteFriendActivity) {
		this.activity = inviteFriendActivity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadFriends();
	}
}
