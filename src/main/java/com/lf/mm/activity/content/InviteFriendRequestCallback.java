/*
 * Applies one page of the friend list to the invite screen's list, dialog and empty or fail views.
 * It does nothing once the activity's active flag is false.
 */
package com.lf.mm.activity.content;

import android.view.View;

import com.lf.mm.control.account.info.FriendItem;
import com.lf.mm.control.account.model.FriendListResult;
import com.lf.mm.control.callback.ResultCallback;
import com.fentalix.tool.R;

import java.util.Iterator;

final class InviteFriendRequestCallback implements ResultCallback {
	private InviteFriendActivity activity;

	InviteFriendRequestCallback(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadFail(int paramInt, String paramString) {
		if (this.activity.active) {
			this.activity.loadingDialog.dismiss();
			// A failed later page keeps the friends already shown; the fail view appears only when
			// nothing has loaded yet.
			if (this.activity.friendList.size() == 0)
				this.activity.showloadFail();
			this.activity.tipDialog.show(this.activity.context, paramString, 0);
		}
	}

	@Override
	public final void onLoadSuccess(Object paramObject) {
		FriendListResult localFriendListResult = (FriendListResult) paramObject;
		if (this.activity.active) {
			// A non-zero code is the branch that carries friends; code 0 is treated as having
			// none, so the detail row and footer are removed.
			if (localFriendListResult.getCode() != 0) {
				this.activity.listView.setVisibility(View.VISIBLE);
				Iterator localIterator = localFriendListResult.getFriends()
						.iterator();
				while (localIterator.hasNext()) {
					FriendItem localFriendItem = (FriendItem) localIterator
							.next();
					this.activity.friendList.add(localFriendItem);
				}
				// A page shorter than the 10 that loadFriends asks for is the last one, so the
				// load-more footer is removed. A page of 7 ends paging; a page of 10 keeps the
				// footer.
				if (localFriendListResult.getFriends().size() < 10)
					this.activity.listView.removeFooter(false);
				this.activity.friendAdapter.notifyDataSetChanged();
				this.activity.listView.onLoadComplete();
			} else {
				this.activity
						.findViewById(
								R.id(this.activity.context,
										"layout_get_friend_detail"))
						.setVisibility(View.GONE);
				this.activity.listView.removeFooter(false);
				if (this.activity.friendList.size() == 0)
					InviteFriendActivity.showNoFriendView(this.activity);
			}
			// The dialog is dismissed on both branches.
			this.activity.loadingDialog.dismiss();
		}
	}
}
