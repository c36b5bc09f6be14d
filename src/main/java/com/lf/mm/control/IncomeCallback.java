/*
 * Turns the result of IncomeManager.loadIncome into broadcasts. Success sends the income refresh
 * action and failure sends the refresh-fail action, which receivers can act on.
 */
package com.lf.mm.control;

import android.content.Intent;

import com.lf.mm.control.callback.ResultCallback;

final class IncomeCallback implements ResultCallback {
	private AppTaskManager manager;

	IncomeCallback(AppTaskManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onFail(int code, String msg) {
		this.manager.context.sendBroadcast(new Intent(
				"com.lf.linghua.income.data.refresh.fail"));
	}

	@Override
	public final void onSuccess(Object obj) {
		this.manager.context.sendBroadcast(new Intent(
				"com.lf.linghua.income.data.refresh"));
	}
}
