/*
 * Handles the result of a refresh started by IncomeDetailRefresher, reaching IncomeDetailActivity
 * through the refresher's activity field. Nothing happens once the activity's alive flag is false.
 * On failure it hides the loading dialog, ends the list refresh, shows a toast and shows the
 * failure view. On success it fills gaps with IncomeDetailActivity.fillMissingDays, keeps or
 * rebuilds the gallery adapter, restores the selected day and ends the loading state.
 */
package com.lf.mm.activity.content;

import android.view.View;
import android.widget.Toast;

import com.lf.mm.activity.content.adapter.IncomeDetailMenuAdapter;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.info.MoneyRecord;

import java.util.List;

final class IncomeDetailLoadCallback implements ResultCallback {
	private IncomeDetailRefresher refresher;

	IncomeDetailLoadCallback(IncomeDetailRefresher detailRefresher) {
		this.refresher = detailRefresher;
	}

	@Override
	public final void onFailure(int errorcode, String msg) {
		if (refresher.activity.alive) {
			refresher.activity.loadingDialog.dismissLoading();
			refresher.activity.listView.onRefreshComplete();
			// Toast duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(refresher.activity.context, msg, 0).show();
			refresher.activity.failView.setVisibility(View.VISIBLE);
			refresher.activity.noDataView.setVisibility(View.GONE);
			return;
		}
		return;
	}

	@Override
	public final void onSuccess(Object obj) {
		List<MoneyRecord> items = (List<MoneyRecord>) obj;
		if (refresher.activity.alive) {
			refresher.activity.failView.setVisibility(View.GONE);
			// A null or empty result is stored as dayList and the no-data view is shown; the
			// gallery adapter and selection are left as they were.
			if (items == null || items.size() == 0) {
				refresher.activity.noDataView.setVisibility(View.VISIBLE);
				refresher.activity.dayList = items;
			} else {
				// The previous list is kept so its first date can be compared with the new data
				// before dayList is replaced.
				List shownDays = refresher.activity.dayList;
				refresher.activity.dayList = IncomeDetailActivity.fillMissingDays(refresher.activity, items);
				refresher.activity.noDataView.setVisibility(View.GONE);
				// The old list's first entry is compared with the raw items' first entry. For
				// example, an old list starting on day A and new items starting on day B gives
				// true; a missing or empty old list also gives true.
				boolean changed = shownDays == null
						|| shownDays.size() <= 0
						|| !((MoneyRecord) shownDays.get(0)).getDate()
								.equals(((MoneyRecord) items.get(0)).getDate());
				// The adapter is rebuilt only when the first day's date differs; otherwise the
				// gallery gets its adapter again, so that selecting the day below shows its new records.
				if (changed) {
					refresher.activity.adapter = new IncomeDetailMenuAdapter(refresher.activity.context,
							refresher.activity.dayList);
					refresher.activity.gallery.setAdapter(refresher.activity.adapter);
					refresher.activity.gallery.invalidate();
				}
				else
					refresher.activity.gallery.setAdapter(refresher.activity.adapter);
				// -1 means no day has been chosen, so the last entry is selected; with 7 days that
				// is index 6.
				if (refresher.activity.selectedIndex == -1) {
					refresher.activity.gallery.setSelection(refresher.activity.dayList.size() - 1);
				} else {
					refresher.activity.gallery.setSelection(refresher.activity.selectedIndex);
				}
				refresher.activity.gallery.setScrollContainer(false);
			}
			// Both success branches end the loading dialog and the pull-to-refresh state.
			refresher.activity.loadingDialog.dismissLoading();
			refresher.activity.listView.onRefreshComplete();
		}
	}
}
