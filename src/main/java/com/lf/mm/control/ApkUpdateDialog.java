/*
 * Dialog whose startDownload fetches the APK at the address held in ApkUpdateManager.updateTip and
 * saves it to the public Downloads folder. If a complete APK is already at that path, it installs
 * that file and reports state -3 through the same listener, so the dialog closes as it would after
 * a download.
 */
package com.lf.mm.control;

import android.content.Context;
import android.os.Environment;

import com.lf.controler.tools.ApkUtil;
import com.lf.controler.tools.download.ApkDownloadManager;
import com.lf.controler.tools.download.MultiFunDownload;
import com.lf.mm.view.tools.DownloadDialog;
import com.lf.view.tools.imagecache.FileNameGenerator;

import java.io.File;

final class ApkUpdateDialog extends DownloadDialog {
	private ApkUpdateHandler handler;

	ApkUpdateDialog(ApkUpdateHandler handler, Context context) {
		super(context);
		this.handler = handler;
	}

	@Override
	public final void startDownload() {
		MultiFunDownload.MultiDownloadListener listener = null;
		listener = new ApkDownloadListener(handler.manager);
		String url = handler.manager.updateTip;
		// The file name is the last path segment when the URL ends in ".apk", and a generated name
		// plus ".apk" otherwise; for example, ".../a/app.apk" becomes "app.apk".
		String name = url.endsWith(".apk") ? url.substring(
				url.lastIndexOf("/") + 1, url.length())
				: (FileNameGenerator.generator(url) + ".apk");
		File file = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
						+ File.separator + name);
		if (ApkUtil.isComplete(handler.manager.context, file.getAbsolutePath())) {
			ApkUtil.install(handler.manager.context, file.getAbsolutePath());
			if (listener != null) {
				listener.onDownloadOver(-3, null, null);
			}
		} else {
			MultiFunDownload download = ApkDownloadManager.getInstance(
					handler.manager.context).create(url);
			download.setDownloadFileName(file.getAbsolutePath());
			download.setShowNotification(false);
			// With the notification and auto-install off, the listener and this dialog are the
			// only progress display and install step.
			download.setAutoStartApk(false);
			download.setDownloadListener(listener);
			download.start();
		}
	}
}
