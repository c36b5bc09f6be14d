/*
 * Holds the inner scrolling view that ScrollableLayout asks, through isTop, before it pulls its
 * header back down.
 */
package com.lf.view.tools.scrollable;

import android.view.View;

/**
 * 记住 ScrollableLayout 内部可滚动的视图，判断它是否已在顶部
 */
public class ScrollableHelper {

	private View scrollableView;

	public void setScrollableView(View view) {
		scrollableView = view;
	}

	/** 没有内部视图，或它已不能再向上滚动时为 true */
	boolean isTop() {
		return scrollableView == null || !scrollableView.canScrollVertically(-1);
	}
}
