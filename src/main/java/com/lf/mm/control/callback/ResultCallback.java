/*
 * Fans one reported outcome out to every caller-specific success or failure name, so senders call
 * only onResult and each receiver overrides just the names it knows.
 */
package com.lf.mm.control.callback;

/**
 * The result of an asynchronous call. Each caller implements the pair of methods it knows, so
 * every method does nothing until overridden. Whoever reports a result calls onResult: the
 * success or the failure then reaches whichever of the methods the receiver implements.
 */
public interface ResultCallback {

	default void onSuccess(Object result) {
	}

	default void onError(int code, String msg) {
	}

	default void onFailure(int code, String msg) {
	}

	default void onFail(int code, String msg) {
	}

	default void onLoadSuccess(Object result) {
	}

	default void onLoadFail(int code, String msg) {
	}

	default void onLoadFailed(int code, String msg) {
	}

	/**
	 * A receiver that implements both onSuccess and onLoadSuccess gets the result twice;
	 * overriding onResult itself skips this fan-out, as GoodsListResult does.
	 */
	default void onResult(Object result) {
		onSuccess(result);
		onLoadSuccess(result);
	}

	/**
	 * All five failure methods receive the same code and message pair.
	 */
	default void onResult(int code, String msg) {
		onError(code, msg);
		onFailure(code, msg);
		onFail(code, msg);
		onLoadFail(code, msg);
		onLoadFailed(code, msg);
	}
}
