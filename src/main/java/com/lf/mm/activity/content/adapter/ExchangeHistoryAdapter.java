/*
 * Array adapter over JSON orders that builds each row in code: title and price on the first line,
 * then time and status in grey below.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of the user's exchange history, one order (as the server sends it) per row: what was
 * exchanged ("title") and its price ("price"), the time ("time") and the order state ("status").
 * The list is the screen's own, which it extends and then notifies.
 */
public final class ExchangeHistoryAdapter extends ArrayAdapter<JSONObject> {
	public ExchangeHistoryAdapter(Context context, int resource, List<JSONObject> records) {
		super(context, resource, records);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		// Created only for a fresh row; a recycled row already holds the two TextViews at
		// positions 0 and 1.
		if (row == null) {
			row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			// The padding is in dp, so rows keep their size across screen densities.
			row.setPadding(dp(12), dp(10), dp(12), dp(10));
			TextView title = new TextView(getContext());
			title.setTextSize(16);
			title.setTextColor(Color.parseColor("#333333"));
			row.addView(title);
			TextView detail = new TextView(getContext());
			detail.setTextColor(Color.parseColor("#999999"));
			row.addView(detail);
		}
		JSONObject order = getItem(position);
		((TextView) row.getChildAt(0)).setText(order.optString("title") + "  \u00a5" + order.optString("price"));
		((TextView) row.getChildAt(1)).setText(order.optString("time") + "  " + order.optString("status"));
		return row;
	}
}
