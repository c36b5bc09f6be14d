/*
 * When InviteFriendActivity is still active, writes IncomeManager's total income into incomeText.
 * The success value itself is ignored, and the figure is read from the manager instead. Failures
 * change nothing.
 */
package com.lf.mm.activity.content;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.IncomeManager;

final class InviteCountCallback implements ResultCallback {
	private InviteFriendActivity activity;

	InviteCountCallback(InviteFriendActivity inviteFriendActivity) {
		this.activity = inviteFriendActivity;
	}

	@Override
	public final void onFailure(int errorcode, String msg) {
		if (!activity.active) {
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		if (activity.active) {
			activity.incomeText.setText(new StringBuilder(
					String.valueOf(IncomeManager.getInstance(activity.context).getTotalIncome()))
					.toString());
		}
	}
}
