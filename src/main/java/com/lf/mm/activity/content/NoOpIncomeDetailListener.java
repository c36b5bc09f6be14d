/*
 * Load-more listener for IncomeDetailActivity whose onLoadMore does nothing; the activity argument
 * is not stored.
 */
package com.lf.mm.activity.content;

import com.lf.mm.view.tools.OnLoadMoreListener;

final class NoOpIncomeDetailListener implements OnLoadMoreListener {
	NoOpIncomeDetailListener(IncomeDetailActivity detailActivity) {
	}

	@Override
	public final void onLoadMore() {

	}
}
