/*
 * Serves a fixed list of pre-built views to a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. isViewFromObject matches
 * by identity, and destroyItem removes the view again. Views are never recreated, only added and
 * removed.
 */
package com.lf.mm.activity.content.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class PageViewAdapter extends PagerAdapter {
  private List pageViews;

  public PageViewAdapter(List list) {
    this.pageViews = list;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) this.pageViews.get(position));
  }

  @Override
  public final int getCount() {
    return this.pageViews.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    container.addView((View) this.pageViews.get(position));
    return this.pageViews.get(position);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
