/*
 * Base screen for income details. onCreate runs init, which builds the loading dialog, finds the
 * no-data and failure views and hooks a BaseIncomeDetailRefresher to the failure view. It then
 * runs initData, which either reuses the items IncomeManager already holds or starts a load with
 * an IncomeDetailCallback. Subclasses receive the resulting list through dataLoadOver. The alive
 * flag is cleared in onDestroy, and onResume retries when the failure or no-data view is showing
 * and no load is running.
 */
package com.lf.mm.activity.content;

import android.os.Bundle;
import android.view.View;

import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.QuickActivity;

import java.util.List;

public abstract class BaseIncomeDetailActivity extends QuickActivity {
	List dayList;
	LoadingDialog loadingDialog;
	RequestFailView failView;
	View noDataView;
	private boolean needLoad;

	boolean alive = true;

	public abstract void dataLoadOver(List list);

	public List getDayList() {
		return dayList;
	}

	/**
	 * Must run before initData, which uses failView, noDataView and loadingDialog.
	 */
	public void init() {
		loadingDialog = new LoadingDialog(this, "\u6570\u636e\u52a0\u8f7d\u4e2d...", true,
				true);
		noDataView = $("ssmm_income_detail_chart_layout_nodata");
		failView = (RequestFailView) $("ssmm_income_detail_chart_layout_fail");
		failView.setOnRefreshListener(new BaseIncomeDetailRefresher(this));
	}

	public void initData() {
		// Once setIsNeedLoad(true) has been called, the cached items are skipped and a fresh load
		// always starts.
		if (!needLoad) {
			List items = IncomeManager.getInstance(this).getItems();
			if (items != null && items.size() >= 0) {
				dayList = items;
				failView.setVisibility(View.GONE);
				noDataView.setVisibility(View.GONE);
				dataLoadOver(dayList);
				return;
			}
		}
		// This is reached when a load is forced or the manager holds no items (null).
		loadingDialog.showLoading();
		IncomeManager.getInstance(this).loadItems(new IncomeDetailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		initData();
	}

	@Override
	protected void onDestroy() {
		alive = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 0 is View.VISIBLE, so this retries only after a failed or empty result, and only while
		// no load is in progress.
		if (!loadingDialog.isLoading() && (failView.getVisibility() == 0 || noDataView.getVisibility() == 0)) {
			initData();
		}
	}

	public void setIsNeedLoad(boolean z) {
		needLoad = z;
	}
}
