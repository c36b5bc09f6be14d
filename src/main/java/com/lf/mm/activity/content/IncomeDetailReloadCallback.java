/*
 * Handles a full reload of IncomeDetailActivity's income data, guarded by the activity's alive
 * flag. Failure handling matches the refresh callback. A non-empty success also stores the items
 * in IncomeManager, always builds a new IncomeDetailMenuAdapter and selects the last day, ignoring
 * any earlier selection.
 */
package com.lf.mm.activity.content;

import android.view.View;
import android.widget.Toast;

import com.lf.mm.activity.content.adapter.IncomeDetailMenuAdapter;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.info.MoneyRecord;

import java.util.List;

final class IncomeDetailReloadCallback implements ResultCallback {
	private IncomeDetailActivity activity;

	IncomeDetailReloadCallback(IncomeDetailActivity incomeDetailActivity) {
		this.activity = incomeDetailActivity;
	}

	@Override
	public final void onFailure(int errorcode, String msg) {
		if (activity.alive) {
			activity.loadingDialog.dismissLoading();
			activity.listView.onRefreshComplete();
			Toast.makeText(activity.context, msg, 0).show();
			activity.failView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.GONE);
			return;
		}
		return;
	}

	@Override
	public final void onSuccess(Object obj) {
		List<MoneyRecord> items = (List<MoneyRecord>) obj;
		if (activity.alive) {
			activity.failView.setVisibility(View.GONE);
			if (items == null || items.size() == 0) {
				activity.noDataView.setVisibility(View.VISIBLE);
				activity.dayList = items;
			} else {
				// The raw items are stored in the manager before fillMissingDays runs, so the
				// manager holds the list without the filled-in days.
				IncomeManager.getInstance(activity).setItems(items);
				activity.dayList = IncomeDetailActivity.fillMissingDays(activity, items);
				activity.noDataView.setVisibility(View.GONE);
				activity.adapter = new IncomeDetailMenuAdapter(activity.context, activity.dayList);
				activity.gallery.setAdapter(activity.adapter);
				activity.gallery.invalidate();
				// Always the newest entry; with 5 days, index 4 is selected.
				activity.gallery.setSelection(activity.dayList.size() - 1);
				activity.gallery.setScrollContainer(false);
			}
			// Runs for both empty and non-empty results.
			activity.loadingDialog.dismissLoading();
			activity.listView.onRefreshComplete();
			return;
		}
		return;
	}
}
