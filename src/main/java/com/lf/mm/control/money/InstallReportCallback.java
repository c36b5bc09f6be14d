/*
 * Passes the install-statistics reply on unchanged, the whole JSON on success or the code and
 * message on failure, through onResult so every implemented callback method fires; a null callback
 * is ignored.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：安装统计回调
 */
final class InstallReportCallback extends HttpCallback {

	private final IncomeImpl owner;
	private final ResultCallback callback;

	InstallReportCallback(IncomeImpl owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (callback != null)
			callback.onResult(result);
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
