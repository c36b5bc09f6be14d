/*
 * Adapts the income detail activity to DataRefreshable, so every refresh request reruns that
 * activity's initData to reload its content.
 */
package com.lf.mm.activity.content;

import com.lf.mm.view.tools.DataRefreshable;

final class BaseIncomeDetailRefresher implements DataRefreshable
{

	private BaseIncomeDetailActivity activity;

	BaseIncomeDetailRefresher(BaseIncomeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void refreshDatas()
	{
		activity.initData();
	}
}
