/*
 * Pager adapter over a fixed list of ready-made views, where each page object is the view itself.
 * A view is added to the container when its page is instantiated and removed by position when
 * destroyed, so isViewFromObject is a plain identity check.
 */
package com.lf.mm.activity.content.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter
{
	private List views;

	public ViewPagerAdapter(List views)
	{
		this.views = views;
	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)this.views.get(position));
	}

	public int getCount()
	{
		return this.views.size();
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView((View)this.views.get(position));
		return this.views.get(position);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
