/*
 * Runnable posted on the update handler; it shows a download-failed toast through the manager's
 * Toaster.
 */
package com.lf.mm.control;

final class DownloadFailTipTask implements Runnable {
	private ApkDownloadListener listener;

	DownloadFailTipTask(ApkDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.manager.tipView.show(listener.manager.context,"下载失败", 1);
	}
}
