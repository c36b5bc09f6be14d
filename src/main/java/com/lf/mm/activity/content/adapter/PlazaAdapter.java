/*
 * Always reports exactly one row and returns the MainPageView's root view for it. The list
 * therefore shows that one existing view rather than building rows.
 */
package com.lf.mm.activity.content.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lf.mm.activity.content.View.MainPageView;

/**
 * Puts the home page block (balance, income, ranking strip, banner) into the pull-to-refresh list
 * as its only row.
 */
public final class PlazaAdapter extends BaseAdapter {
	private final MainPageView aggregater;

	public PlazaAdapter(MainPageView aggregater) {
		this.aggregater = aggregater;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return aggregater;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored; the same view instance is handed back on every call.
		return aggregater.getRootView();
	}
}
