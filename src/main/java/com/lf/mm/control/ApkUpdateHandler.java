/*
 * Drives the update dialog on the handler's thread: message 1 creates and shows it, 4 sets its
 * progress, and 5 sets the final progress and dismisses it. Messages 4 and 5 therefore need
 * message 1 first.
 */
package com.lf.mm.control;

import android.os.Handler;
import android.os.Message;

final class ApkUpdateHandler extends Handler {
	ApkUpdateManager manager;

	ApkUpdateHandler(ApkUpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			manager.dialog = new ApkUpdateDialog(this, manager.context);
			manager.dialog.show();
			break;
		case 4:
			manager.dialog.setProgress(msg.arg1);
			break;
		case 5:
			manager.dialog.setProgress(msg.arg1);
			manager.dialog.dismiss();
			break;
		}
	}
}
