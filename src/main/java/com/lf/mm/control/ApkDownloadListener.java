/*
 * Turns download callbacks into messages on ApkUpdateManager's handler, so the dialog is changed
 * on the handler's thread. Progress is sent as what 4 and completion as what 5. On completion,
 * state -3 reports 100; any other state reports -1 and also posts a failure toast. The pause,
 * start, install and activity callbacks do nothing.
 */
package com.lf.mm.control;

import android.os.Message;

import com.lf.controler.tools.download.DownloadTask;
import com.lf.controler.tools.download.MultiFunDownload;

import java.io.InputStream;

final class ApkDownloadListener implements MultiFunDownload.MultiDownloadListener {
	ApkUpdateManager manager;

	ApkDownloadListener(ApkUpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onDownloadOver(int state, DownloadTask task,
			InputStream is) {
		Message msg = manager.handler.obtainMessage();
		msg.what = 5;
		if (state == -3) {
			msg.arg1 = 100;
		} else {
			msg.arg1 = -1;
			manager.handler.post(new DownloadFailTipTask(this));
		}
		manager.handler.sendMessage(msg);
	}

	@Override
	public final void onDownloadRefresh(DownloadTask task, int process) {
		Message msg = manager.handler.obtainMessage();
		msg.what = 4;
		msg.arg1 = process;
		manager.handler.sendMessage(msg);
	}

	@Override
	public final void onStartActivity(DownloadTask task) {
	}

	@Override
	public final void onInstall(DownloadTask task) {
	}

	@Override
	public final void onDownloadPause(DownloadTask task) {
	}

	@Override
	public final void onDownloadStart(DownloadTask task) {
	}
}
