/*
 * Runnable that delivers a code and message captured at construction through onResult(int,
 * String), so every failure method of the callback fires; a null callback is skipped.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：提交任务失败
 */
final class FailureNotifier implements Runnable {

	private final TaskCompleteCallback owner;
	private final ResultCallback callback;
	private final int code;
	private final String message;

	FailureNotifier(TaskCompleteCallback owner, ResultCallback callback, int code, String message) {
		this.owner = owner;
		this.callback = callback;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(code, message);
	}
}
