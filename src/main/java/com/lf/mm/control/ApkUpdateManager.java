/*
 * Holds the shared state of the APK update flow: the context, the toaster, the dialog and the
 * download address read from a string resource. checkUpdate only queues message 1, so the dialog
 * is built on the handler's thread.
 */
package com.lf.mm.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lf.mm.view.tools.DownloadDialog;
import com.fentalix.tool.R;

import app.view.tools.Toaster;

public final class ApkUpdateManager {

	Toaster tipView;

	Context context;
	Handler handler = new ApkUpdateHandler(this);
	DownloadDialog dialog;
	final String updateTip;

	public ApkUpdateManager(Context context) {
		this.context = context;
		updateTip = this.context.getResources().getString(R.string(this.context,"upadta_to_full_vision"));
		tipView = new Toaster();
	}

	public final void checkUpdate() {
		Message msg = this.handler.obtainMessage();
		msg.what = 1;
		this.handler.sendMessage(msg);
	}

}
