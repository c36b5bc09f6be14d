/*
 * Refresh listener for IncomeDetailActivity. It shows the loading dialog and asks IncomeManager to
 * reload income items. The results go to an IncomeDetailLoadCallback, which reaches the activity
 * through this object's activity field.
 */
package com.lf.mm.activity.content;

import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.view.tools.OnRefreshListener;

final class IncomeDetailRefresher implements OnRefreshListener {
	final IncomeDetailActivity activity;

	IncomeDetailRefresher(IncomeDetailActivity incomeDetailActivity) {
		this.activity = incomeDetailActivity;
	}

	@Override
	public final void refresh() {
		activity.loadingDialog.showLoading();
		IncomeManager.getInstance(activity.context).loadItems(new IncomeDetailLoadCallback(this));
	}

}
