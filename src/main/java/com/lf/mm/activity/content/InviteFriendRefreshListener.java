package com.lf.mm.activity.content;

import com.lf.mm.view.tools.OnLoadMoreListener;

/**
 * Load-more trigger that asks the invite activity to fetch its friend list through loadFriends.
 */
final class InviteFriendRefreshListener implements OnLoadMoreListener {
	private InviteFriendActivity activity;

	InviteFriendRefreshListener(InviteFriendActivity inviteFriendActivity) {
		this.activity = inviteFriendActivity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadFriends();
	}
}
