/*
 * Applies UpdateChecker's messages on the handler's thread. Message 1 dismisses the progress
 * dialog and shows a QqUpdateDialog built from the Request in msg.obj. Messages 2 and 3 only
 * dismiss the progress dialog. Message 4 sets the update dialog's progress, and 5 also dismisses
 * it, so both need a dialog created by message 1.
 */
package com.lf.mm.control;

import android.os.Handler;
import android.os.Message;

import com.lf.mm.control.update.Request;
import com.fentalix.tool.R;

final class UpdateMessageHandler extends Handler {
	UpdateChecker updateManager;

	UpdateMessageHandler(UpdateChecker updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Request request = (Request) msg.obj;
			updateManager.progressDialog.dismiss();
			updateManager.updateDialog = new QqUpdateDialog(this,
					updateManager.context,
					updateManager.context.getString(R.string(
							updateManager.context,
							"ssmm_settings_update_title")), request.getDescription(),
							request);
			updateManager.updateDialog.show();
			break;
		case 2:
		case 3:
			updateManager.progressDialog.dismiss();
			break;
		case 4:
			updateManager.updateDialog.setProgress(msg.arg1);
			break;
		case 5:
			updateManager.updateDialog.setProgress(msg.arg1);
			updateManager.updateDialog.dismiss();
			break;
		}
	}
}
