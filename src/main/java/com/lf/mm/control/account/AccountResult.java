/*
 * Wraps either a success value or a failure code and message for a ResultCallback. The two deliver
 * overloads pick which one, and post either runs it at once on the calling thread or queues it on
 * the handler.
 */
package com.lf.mm.control.account;

import android.os.Handler;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：把账号请求的结果交给回调：同步请求直接回调，异步请求在主线程回调。
 */
final class AccountResult implements Runnable {

	private final ResultCallback callback;
	private final boolean success;
	private final Object result;
	private final int code;
	private final String message;

	private AccountResult(ResultCallback callback, boolean success, Object result, int code, String message) {
		this.callback = callback;
		this.success = success;
		this.result = result;
		this.code = code;
		this.message = message;
	}

	static void deliver(Handler handler, boolean isSync, ResultCallback callback, Object result) {
		post(handler, isSync, new AccountResult(callback, true, result, 0, null));
	}

	static void deliver(Handler handler, boolean isSync, ResultCallback callback, int code, String message) {
		post(handler, isSync, new AccountResult(callback, false, null, code, message));
	}

	/**
	 * With isSync false the handler must be non-null; with isSync true it is never touched.
	 */
	private static void post(Handler handler, boolean isSync, AccountResult result) {
		if (isSync)
			result.run();
		else
			handler.post(result);
	}

	@Override
	public void run() {
		if (callback == null)
			return;
		// The success flag, not the value, picks the overload, so a success whose result is null
		// still reaches onResult(Object).
		if (success)
			callback.onResult(result);
		else
			callback.onResult(code, message);
	}
}
