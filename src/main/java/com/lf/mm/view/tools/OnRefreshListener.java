/*
 * AutoListView calls this once per completed pull and sends no more until onRefreshComplete is
 * called.
 */
package com.lf.mm.view.tools;

/**
 * Pull-to-refresh callback of AutoListView.
 */
public interface OnRefreshListener {
	void refresh();
}
