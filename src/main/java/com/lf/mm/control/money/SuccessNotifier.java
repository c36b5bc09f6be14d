/*
 * Runnable that delivers the server's JSON reply, captured at construction, through
 * onResult(Object), so both onSuccess and onLoadSuccess receive it; a null callback is skipped.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：提交任务成功，回调服务器的结果
 */
final class SuccessNotifier implements Runnable {

	private final TaskCompleteCallback owner;
	private final JSONObject result;
	private final ResultCallback callback;

	SuccessNotifier(TaskCompleteCallback owner, JSONObject result, ResultCallback callback) {
		this.owner = owner;
		this.result = result;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(result);
	}
}
