/*
 * Applies invite results to InviteFriendActivity. A message with what 1 carries an InviteRecord,
 * whose balance is written into balanceText; other message codes are ignored.
 */
package com.lf.mm.activity.content;

import android.os.Handler;
import android.os.Message;

import com.lf.mm.control.account.bean.InviteRecord;

final class InviteFriendHandler extends Handler {
	private InviteFriendActivity activity;

	InviteFriendHandler(InviteFriendActivity inviteFriendActivity) {
		this.activity = inviteFriendActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 1 is the code InviteFriendRecordCallback puts on the message.
		if (msg.what == 1) {
			InviteRecord record = (InviteRecord) msg.obj;
			activity.balanceText.setText(new StringBuilder(String.valueOf(record.getBalance())).toString());
		}
	}
}
