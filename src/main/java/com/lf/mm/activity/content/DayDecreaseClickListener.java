/*
 * Test-screen click handler that moves TimeTestActivity's day counter back by one, relabels it and
 * saves it with saveDayCount. There is no lower bound, so the counter can reach zero or below.
 */
package com.lf.mm.activity.content;

import android.view.View;

final class DayDecreaseClickListener implements View.OnClickListener
{
	private TimeTestActivity activity;

	DayDecreaseClickListener(TimeTestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.dayCount--;
		activity.dayText.setText("第" + activity.dayCount + "天");
		activity.saveDayCount();
	}
}
