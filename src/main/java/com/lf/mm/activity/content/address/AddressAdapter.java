/*
 * Builds address rows in code: a weighted column with a person line and an address line, and a
 * check mark on the right. getView creates these views only when there is no convertView. It then
 * finds them by child index, so binding depends on the child order set up at creation.
 * selectedPosition starts at -1, which matches no row. setSelectedPosition redraws the list, and
 * the mark shows only when showSelection is true.
 */
package com.lf.mm.activity.content.address;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.mm.control.account.model.Address;

import java.util.List;

/**
 * Rows of the user's delivery addresses: name and phone, then the full address. With the
 * selection mark on, the selected row (the default address) is checked.
 */
final class AddressAdapter extends BaseAdapter {
	private final Context context;
	private final boolean showSelection;
	private final List<Address> addresses;
	private int selectedPosition = -1;

	AddressAdapter(Context context, boolean showSelection, List<Address> addresses) {
		this.context = context;
		this.showSelection = showSelection;
		this.addresses = addresses;
	}

	void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Converts dp to pixels by screen density and truncates the result; at density 2.0, dp(12)
	 * gives 24.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(dp(12), dp(10), dp(12), dp(10));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			TextView person = new TextView(context);
			person.setTextSize(16);
			person.setTextColor(Color.parseColor("#333333"));
			texts.addView(person);
			TextView place = new TextView(context);
			place.setTextColor(Color.parseColor("#666666"));
			texts.addView(place);
			// Width 0 with weight 1 gives the text column all the width the mark leaves over.
			row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			TextView mark = new TextView(context);
			mark.setTextSize(18);
			mark.setTextColor(Color.parseColor("#FF5000"));
			mark.setText("\u2713");
			row.addView(mark);
		}
		Address address = addresses.get(position);
		// Child 0 is the text column, holding person then place, and child 1 is the mark, in the
		// order they were added above.
		LinearLayout texts = (LinearLayout) row.getChildAt(0);
		((TextView) texts.getChildAt(0)).setText(address.getName() + "  " + address.getPhone());
		((TextView) texts.getChildAt(1)).setText(address.getProvince() + address.getCity()
				+ address.getArea() + address.getDetail());
		// INVISIBLE rather than GONE keeps the mark's width, so the text column is equally wide in
		// every row.
		row.getChildAt(1).setVisibility(showSelection && position == selectedPosition
				? View.VISIBLE : View.INVISIBLE);
		return row;
	}
}
