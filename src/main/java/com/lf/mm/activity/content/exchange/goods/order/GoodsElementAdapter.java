/*
 * Draws each variant as a centred TextView cell: orange with white text at selectedPosition, grey
 * otherwise. The selection is stored here but set from outside. setSelectedPosition does not call
 * notifyDataSetChanged, so the caller has to refresh the grid to show a change. The resource
 * argument is not kept, since cells are built in code.
 */
package com.lf.mm.activity.content.exchange.goods.order;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lf.mm.control.exchange.bean.ExchangeOption;

import java.util.List;

/**
 * Grid of the goods' variants. The selected one is highlighted; until the user picks one,
 * nothing is selected (-1).
 */
final class GoodsElementAdapter extends BaseAdapter {
	private final Context context;
	private final List<ExchangeOption> elements;
	private int selectedPosition = -1;

	GoodsElementAdapter(Context context, int resource, List<ExchangeOption> elements) {
		this.context = context;
		this.elements = elements;
	}

	int getSelectedPosition() {
		return selectedPosition;
	}

	void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return elements == null ? 0 : elements.size();
	}

	@Override
	public Object getItem(int position) {
		return elements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
					context.getResources().getDisplayMetrics());
			cell.setPadding(pad, pad, pad, pad);
			cell.setGravity(Gravity.CENTER);
		}
		cell.setText(elements.get(position).getName());
		// Both branches set colours because cells are recycled; without the else branch, a reused
		// cell would stay highlighted.
		if (position == selectedPosition) {
			cell.setBackgroundColor(Color.parseColor("#FF5000"));
			cell.setTextColor(Color.WHITE);
		} else {
			cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
			cell.setTextColor(Color.parseColor("#333333"));
		}
		return cell;
	}
}
