/*
 * Handles the result of the invite record request. On success, while the activity is active, it
 * wraps the InviteRecord in a message with what 1 and sends it to the activity's handler, which
 * then sets the balance text. Failures do nothing.
 */
package com.lf.mm.activity.content;

import android.os.Message;

import com.lf.mm.control.account.bean.InviteRecord;
import com.lf.mm.control.callback.ResultCallback;

final class InviteFriendRecordCallback implements ResultCallback {
	private InviteFriendActivity activity;

	InviteFriendRecordCallback(InviteFriendActivity inviteFriendActivity) {
		this.activity = inviteFriendActivity;
	}

	@Override
	public final void onFailure(int errorcode, String msg) {
		if (!activity.active) {
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		InviteRecord record = (InviteRecord) obj;
		if (activity.active) {
			// The view update goes through the handler, so it runs on the thread of that handler's
			// looper rather than in this callback.
			Message message = activity.handler.obtainMessage();
			message.obj = record;
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}
}
