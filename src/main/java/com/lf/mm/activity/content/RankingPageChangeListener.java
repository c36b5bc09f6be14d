/*
 * Keeps the ranking activity's tab buttons in step with the ViewPager. When a page is selected,
 * that page's view is stored as currentTab and the matching button is highlighted: 0 exchange, 1
 * income, 2 popular. Scroll callbacks are ignored.
 */
package com.lf.mm.activity.content;

import android.support.v4.view.ViewPager;
import android.view.View;

final class RankingPageChangeListener implements ViewPager.OnPageChangeListener
{

	private RankingListActivity activity;

	RankingPageChangeListener(RankingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public final void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public final void onPageSelected(int index)
	{
		// This runs before the switch, so any index outside tabViews throws here even though the
		// default case would ignore it.
		activity.currentTab = (View) activity.tabViews.get(index);

		switch (index)
		{
			case 0:
				activity.selectTab(activity.exchangeButton);
				break;
			case 1:
				activity.selectTab(activity.incomeButton);
				break;
			case 2:
				activity.selectTab(activity.popularButton);
				break;
			default:
				break;
		}
	}
}
