/*
 * Runs a version-update check through the RequestManager singleton, optionally showing a loading
 * dialog while it runs. Helper classes receive this checker and use its package-level fields and
 * static methods; the checking flag lets only one request be in flight until finishChecking clears
 * it.
 */
package com.lf.mm.control;

import android.content.Context;
import android.os.Handler;

import com.lf.mm.control.update.RequestManager;
import com.lf.mm.control.update.Request;
import com.lf.mm.view.tools.UpdateDialog;
import com.lf.mm.view.tools.LoadingDialog;
import com.fentalix.tool.R;

import app.view.tools.Toaster;

/**
 * 版本更新检查器
 */
public final class UpdateChecker {
	LoadingDialog progressDialog;
	
	UpdateDialog updateDialog;
	
	Toaster updater;
	
	// 当同时多次发检查的消息时，会同时收到多个结果回调
	boolean checking = false;
	
	boolean forced;
	
	String updateMessage;
	
	Context context;
	
	Handler handler = new UpdateMessageHandler(this);
	
	public UpdateChecker(Context context) {
		progressDialog = new LoadingDialog(
				context, 
				context.getString(R.string(context, "ssmm_settings_update_check")), 
				true, 
				true);
		
		this.context = context;
		
		updater = new Toaster();
	}

	/**
	 * Takes the checker as a parameter so helper classes can start a download whose listener is
	 * bound to that checker.
	 */
	static void startDownload(UpdateChecker checker, Request info) {
		RequestManager.getInstance(checker.context).requestDownload(info, new UpdateDownloadListener(checker));
	}

	static void finishChecking(UpdateChecker checker, boolean result) {
		checker.checking = false;
	}

	/**
	 * Dialogs are nulled here, so checkUpdate with visible true must not be called after release.
	 */
	public final void release() {
		RequestManager.getInstance(context).release();
		
		updater = null;
		progressDialog = null;
		updateDialog = null;
	}
	
	/**
	 * 检查更新
	 * @param visible <i>true</i> 显示进度条
	 */
	public final void checkUpdate(final boolean visible, final boolean isForced, final String message) {
		// forced and updateMessage are replaced on every call, even when a request is already
		// running and no new one is sent.
		this.forced = isForced;
		
		this.updateMessage = message;
		
		if(visible) {
			progressDialog.show();
		}
		
		if(!checking) {
			checking = true;
			
			RequestManager request = RequestManager.getInstance(context);
			
			request.request(new UpdateCheckCallback(this));
		}
	}
}
