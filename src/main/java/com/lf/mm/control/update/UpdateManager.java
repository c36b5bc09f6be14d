/*
 * Checks for an app update and fetches or installs the update package. checkUpdate reads the check
 * URL from a string resource, adds the app key and passes the DownloadCenter result to
 * UpdateCheckCallback with the caller's callback. downloadOrInstall turns a package URL into a
 * file in the public Downloads folder. If that file already holds a complete package it is
 * installed at once; otherwise ApkDownloadManager downloads it there and reports to the given
 * listener.
 */
package com.lf.mm.control.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lf.controler.tools.ApkUtil;
import com.lf.controler.tools.download.ApkDownloadManager;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.controler.tools.download.MultiFunDownload;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.view.tools.imagecache.FileNameGenerator;
import com.fentalix.tool.R;

import java.io.File;

final class UpdateManager {
	public UpdateManager(Context context) {
		this.context = context;

		handler = new Handler(Looper.getMainLooper());
	}
	/**
	 * 描述：检查升级
	 */
	public final void checkUpdate(final ResultCallback callback) {
		final String ip = context.getResources().getString(
				R.string(context, "upadta_check"));

		String url = ip + "?appKey=YOUR_APP_KEY";
		
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.mTag = "checkUpdate" + System.currentTimeMillis();
		task.mId = "checkUpdate" + System.currentTimeMillis();
		task.mUrl = url;

		DownloadCenter.getInstance(context).start(task, 
				new UpdateCheckCallback(this, callback));

	}
	/**
	 * 描述：安装包已完整下载时直接安装，否则开始下载
	 */
	public final void downloadOrInstall(Request request, MultiFunDownload.MultiDownloadListener listener){

		String url = request.getUrl();

		String apkName = null;

		// A URL ending in ".apk" keeps its last path segment, e.g. ".../files/app-2.apk" gives
		// "app-2.apk"; other URLs get a generated name plus ".apk".
		if(url.endsWith(".apk")){
			apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
		}else{
			apkName = FileNameGenerator.generator(url) + ".apk";
		}

		File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				+ File.separator + apkName);

		// A complete file skips the download, and the listener gets onDownloadOver with -3 and
		// null arguments rather than download progress.
		if(ApkUtil.isComplete(context, apkFile.getAbsolutePath())){

			ApkUtil.install(context, apkFile.getAbsolutePath());

			if(listener != null){
				listener.onDownloadOver(-3, null, null);
			}

		}else{
			ApkDownloadManager downLoadManager = ApkDownloadManager.getInstance(context);
			MultiFunDownload apk = downLoadManager.create(url);
			// The download targets the same path that was checked above, so a later call can find
			// the finished file and install it.
			apk.setDownloadFileName(apkFile.getAbsolutePath());
			apk.setShowNotification(false);
			apk.setDownloadListener(listener);
			apk.start();
		}
	}

	Handler handler;
	private Context context;
}
