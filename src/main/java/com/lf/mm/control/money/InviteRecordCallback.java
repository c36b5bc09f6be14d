/*
 * Intercepts the invite-income summary, keeping it in memory and on disk before passing it on;
 * failures pass through unchanged.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.account.bean.InviteRecord;
import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：收徒收益汇总到达后保存到本地（IncomeManager.getTotalIncome 读取），再交给回调
 */
final class InviteRecordCallback implements ResultCallback {

	private final IncomeImpl impl;
	private final ResultCallback callback;

	InviteRecordCallback(IncomeImpl impl, ResultCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	@Override
	public void onResult(Object result) {
		// The cast throws ClassCastException for any result that is not an InviteRecord.
		InviteRecord record = (InviteRecord) result;
		// The in-memory copy is set before the file save, so it is current even when saving
		// throws; a failed save is only logged.
		impl.cachedRecord = record;
		try {
			IncomeImpl.saveInviteRecord(impl, record);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (callback != null)
			callback.onResult(record);
	}

	@Override
	public void onResult(int code, String msg) {
		if (callback != null)
			callback.onResult(code, msg);
	}
}
