package com.lf.mm.activity.content;

import android.view.View;

final class DayIncreaseClickListener implements View.OnClickListener
{
	private TimeTestActivity activity;

	DayIncreaseClickListener(TimeTestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Moves the test day forward by one, relabels it, then calls saveDayCount.
		activity.dayCount++;
		activity.dayText.setText("第" + activity.dayCount + "天");
		activity.saveDayCount();
	}
}
