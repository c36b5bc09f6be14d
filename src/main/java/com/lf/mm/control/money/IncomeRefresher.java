/*
 * Runnable that asks IncomeImpl for the balance history of the current user, stamped with the
 * current time in yyyy-MM-dd HH:mm:ss, passing null and 0 as the remaining arguments.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;

import java.util.Date;

/**
 * 描述：从服务器查询余额信息（结果由 HistoryCallback 保存并回调）
 */
final class IncomeRefresher implements Runnable {

	private final IncomeImpl owner;
	private final ResultCallback callback;

	IncomeRefresher(IncomeImpl owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.requestHistory(UserManager.getInstance(owner.context).getUserInfo(),
				PushBean.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"), null, 0, callback);
	}
}
