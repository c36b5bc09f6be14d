/*
 * Handles the update-check result for UpdateChecker, and both paths first call
 * finishChecking(manager, false). On success with a non-null updater, it sends message 1 with the
 * Request when the current version sorts below the server's. Otherwise it sends message 2 and, for
 * a forced check only, shows the high-version tip. On failure, a forced check shows the error text
 * and sends message 3.
 */
package com.lf.mm.control;

import android.os.Message;

import java.math.BigInteger;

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
			if (compareVersions(manager.updateMessage, info.getVersion()) < 0) {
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

	/**
	 * Compares dot-separated versions part by part. Missing parts count as "0", all-digit parts
	 * compare as BigInteger numbers, and other parts compare as strings. For example, "1.10"
	 * against "1.9" gives a positive result because 10 > 9, and "1.0" equals "1".
	 */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0";
			String q = i < y.length ? y[i] : "0";
			int c = p.matches("\\d+") && q.matches("\\d+")
					? new BigInteger(p).compareTo(new BigInteger(q))
					: p.compareTo(q);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
