/*
 * Delivers the day-by-day income list to BaseIncomeDetailActivity. Both paths act only while the
 * activity is alive and dismiss the loading dialog. An error shows the fail view and a load-failed
 * toast. A null or empty list shows the no-data view. Any other list goes to dataLoadOver.
 */
package com.lf.mm.activity.content;

import android.view.View;
import android.widget.Toast;

import com.lf.mm.control.callback.ResultCallback;

import java.util.List;

final class IncomeDetailCallback implements ResultCallback
{
	private BaseIncomeDetailActivity activity;

	IncomeDetailCallback(BaseIncomeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(int code, String message)
	{
		if (activity.alive)
		{
			((BaseIncomeDetailActivity) activity).loadingDialog.dismiss();
			((BaseIncomeDetailActivity) activity).failView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.GONE);
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity, "加载失败", 0).show();
		}
	}

	@Override
	public final void onSuccess(Object obj)
	{
		List dayData = (List) obj;
		if (activity.alive)
		{
			((BaseIncomeDetailActivity) activity).dayList = dayData;
			((BaseIncomeDetailActivity) activity).loadingDialog.dismiss();
			if (dayData == null || dayData.size() == 0)
			{
				((BaseIncomeDetailActivity) activity).failView.setVisibility(View.GONE);
				activity.noDataView.setVisibility(View.VISIBLE);
			} else
			{
				((BaseIncomeDetailActivity) activity).failView.setVisibility(View.GONE);
				activity.noDataView.setVisibility(View.GONE);
				activity.dataLoadOver(((BaseIncomeDetailActivity) activity).dayList);
			}
		}
	}
}
