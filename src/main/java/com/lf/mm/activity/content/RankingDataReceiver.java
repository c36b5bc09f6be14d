/*
 * Reads and updates the package-visible fields of RankingListActivity directly. Every answer,
 * success or not, first closes the activity's loading dialog.
 */
package com.lf.mm.activity.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.lf.mm.control.rank.RankingManager;

/**
 * Answer of RankingManager.requestData. On success the three ranking lists go into the pager and
 * the tab asked for by the intent is shown; on failure the pages are rebuilt, so that they show
 * the retry view when nothing could be loaded.
 */
final class RankingDataReceiver extends BroadcastReceiver {
	private final RankingListActivity activity;

	RankingDataReceiver(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadingDialog.dismiss();
		if (RankingManager.ACTION_REQUEST_SUCCESS.equals(intent.getAction())) {
			activity.rankingAdapter.setItems(activity.rankingManager.getExchangeRankList());
			activity.rankingAdapter.setIncomeItems(activity.rankingManager.getIncomeRankList());
			activity.rankingAdapter.setPopularItems(activity.rankingManager.getFriendRankList());
			activity.rankingAdapter.notifyDataSetChanged();
			// The buttons must be listed in the same order as tabViews, because the index of
			// currentTab there picks the button: index 1 selects incomeButton. currentTab must be
			// one of tabViews.
			Button[] tabs = { activity.exchangeButton, activity.incomeButton, activity.popularButton };
			activity.selectTab(tabs[activity.tabViews.indexOf(activity.currentTab)]);
		} else {
			// No list is changed here; the pages are redrawn with what they already hold.
			activity.rankingAdapter.notifyDataSetChanged();
		}
	}
}
