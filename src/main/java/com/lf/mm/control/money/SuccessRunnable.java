/*
 * Runnable that hands the prepared list of day groups to the callback's onResult(Object); the list
 * is not copied here, so the receiver gets the same object.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.ResultCallback;

import java.util.List;

/**
 * 描述：收益明细加载完成，回调按天分组的 MoneyRecord 列表
 */
final class SuccessRunnable implements Runnable {

	private final IncomeFetcher owner;
	private final ResultCallback callback;
	private final List groups;

	SuccessRunnable(IncomeFetcher owner, ResultCallback callback, List groups) {
		this.owner = owner;
		this.callback = callback;
		this.groups = groups;
	}

	@Override
	public void run() {
		if (callback != null)
			callback.onResult(groups);
	}
}
