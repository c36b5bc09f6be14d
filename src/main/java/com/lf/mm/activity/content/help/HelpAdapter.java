/*
 * Shows each RuleInfo as one padded TextView holding its title. Rows are built in code, so getView
 * never uses the resource passed to ArrayAdapter, and recycled rows only get new text.
 */
package com.lf.mm.activity.content.help;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the money-making tips list: one title per entry.
 */
public class HelpAdapter extends ArrayAdapter<RuleInfo> {
	public HelpAdapter(Context context, int resource, List<RuleInfo> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(getContext());
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
					getContext().getResources().getDisplayMetrics());
			row.setPadding(pad, pad, pad, pad);
			row.setTextSize(16);
			row.setTextColor(Color.parseColor("#333333"));
		}
		row.setText(getItem(position).getTitle());
		return row;
	}
}
