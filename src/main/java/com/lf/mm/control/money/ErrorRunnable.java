/*
 * Runnable that reports code -1 with the fetcher's errorMessage, read when run executes rather
 * than at construction, to a non-null callback.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：收益明细加载失败
 */
final class ErrorRunnable implements Runnable {

	private final IncomeFetcher owner;
	private final ResultCallback callback;

	ErrorRunnable(IncomeFetcher owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(-1, owner.errorMessage);
	}
}
