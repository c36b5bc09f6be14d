/*
 * Keeps the selection in one index and paints every cell from it on each getView. Changing the
 * index and notifying is therefore all a selection takes.
 */
package com.lf.mm.activity.content.View.exchange;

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
 * Grid of the denominations of one exchange: face value and price per cell. The selected cell is
 * highlighted; the first one is selected until the user picks another.
 */
final class ExchangeOptionAdapter extends BaseAdapter {
	private final Context context;
	private final List<ExchangeOption> options;
	/**
	 * Not range-checked; it is only compared with positions and never used to fetch an option
	 * here.
	 */
	private int selectedPosition = 0;

	ExchangeOptionAdapter(Context context, List<ExchangeOption> options) {
		this.context = context;
		this.options = options;
	}

	int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * notifyDataSetChanged makes the grid redraw, so the old highlight disappears.
	 */
	void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid.
		return options == null ? 0 : options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		// Padding and gravity are set only when a cell is created; recycled cells keep them.
		if (cell == null) {
			cell = new TextView(context);
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					context.getResources().getDisplayMetrics());
			cell.setPadding(0, pad, 0, pad);
			cell.setGravity(Gravity.CENTER);
		}
		ExchangeOption option = options.get(position);
		// "10元\n售价10.5"
		cell.setText(option.getFaceValue() + "\u5143\n\u552e\u4ef7" + option.getPrice());
		// Both branches set colors, because a recycled cell may still carry the highlight it had
		// at its former position.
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
