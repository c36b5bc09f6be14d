/*
 * AutoListView calls this once per load-more and stays silent until onLoadComplete is called.
 */
package com.lf.mm.view.tools;

/**
 * Load-next-page callback of AutoListView.
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
