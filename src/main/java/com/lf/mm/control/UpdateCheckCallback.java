package com.lf.mm.control;

import android.os.Message;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.update.Request;
import com.fentalix.tool.R;

final class UpdateCheckCallback implements ResultCallback {
	private UpdateChecker manager;

	UpdateCheckCallback(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public final void onFail(int code, String msg) {
		UpdateChecker.finishChecking(manager, false);
		if (manager.forced && manager.updater != null) {
			manager.updater.show(manager.context, msg, 0);
			manager.handler.sendEmptyMessage(3);
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		Request info = (Request) obj;
		UpdateChecker.finishChecking(manager, false);
		if (manager.updater != null) {
			if (manager.updateMessage.compareTo(info.getVersion()) < 0) {
				Message msg = manager.handler.obtainMessage();
				msg.what = 1;
				msg.obj = info;
				manager.handler.sendMessage(msg);
			} else {
				if (manager.forced) {
					manager.updater.show(manager.context, manager.context
							.getString(R.string(manager.context,
									"ssmm_settings_update_high_version")),
							1);
				}
				manager.handler.sendEmptyMessage(2);
			}
		}
	}
}
