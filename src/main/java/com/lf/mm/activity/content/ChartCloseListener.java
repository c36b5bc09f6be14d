/*
 * Click listener that closes the chart screen by finishing the IncomeDetailChartActivity it was
 * built with.
 */
package com.lf.mm.activity.content;

import android.view.View;

final class ChartCloseListener implements View.OnClickListener {
	private IncomeDetailChartActivity chartActivity;

	ChartCloseListener(IncomeDetailChartActivity incomeDetailChartActivity) {
		this.chartActivity = incomeDetailChartActivity;
	}

	@Override
	public final void onClick(View view) {
		this.chartActivity.finish();
	}
}
