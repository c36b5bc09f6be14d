/*
 * Shows each string as one padded TextView row. getView builds rows in code and never uses the
 * resource passed to ArrayAdapter. Recycled rows are TextViews made here, so only their text is
 * rebound.
 */
package com.lf.mm.activity.content.address.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One-line rows of the province, city and area pickers.
 */
final class SelectAdapter extends ArrayAdapter<String> {
	SelectAdapter(Context context, int resource, List<String> names) {
		super(context, resource, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(getContext());
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
					getContext().getResources().getDisplayMetrics());
			row.setPadding(pad, pad, pad, pad);
			row.setTextSize(16);
			row.setTextColor(Color.parseColor("#333333"));
		}
		row.setText(getItem(position));
		return row;
	}
}
