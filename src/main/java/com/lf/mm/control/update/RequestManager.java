/*
 * Lazily created singleton that passes update checks and downloads to one UpdateManager. The
 * UpdateManager is built from the application context, so the static instance never holds on to
 * the caller's Activity context. release clears the static reference only if it still points to
 * this object. A later getInstance then builds a fresh manager, and an older, replaced instance
 * cannot clear the newer one.
 */
package com.lf.mm.control.update;

import android.content.Context;

import com.lf.controler.tools.download.MultiFunDownload;
import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：版本升级：检查新版本，下载或安装新版本的安装包
 */
public final class RequestManager {

	private static RequestManager instance;

	private UpdateManager updateManager;

	private RequestManager(Context context) {
		updateManager = new UpdateManager(context);
	}

	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：检查升级，成功时回调 Request
	 */
	public void request(ResultCallback callback) {
		updateManager.checkUpdate(callback);
	}

	public void requestDownload(Request info, MultiFunDownload.MultiDownloadListener listener) {
		updateManager.downloadOrInstall(info, listener);
	}

	/**
	 * 描述：不再使用，下次 getInstance 重新创建
	 */
	public void release() {
		// Locks the class object, which is the same monitor the static synchronized getInstance
		// uses, so release and creation cannot interleave.
		synchronized (RequestManager.class) {
			if (instance == this)
				instance = null;
		}
	}
}
