/*
 * Ignores the content of the intent: any broadcast it is registered for just triggers getSnapshot,
 * whose side effect does the work.
 */
package com.lf.mm.control.money;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 描述：每分钟读一次快照，跨天后当天收益由 getSnapshot 清零
 */
final class InnerReceiver extends BroadcastReceiver {

	private final IncomeImpl owner;

	InnerReceiver(IncomeImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.getSnapshot();
	}
}
