/*
 * Grid of page dots: its four fields are the state its GridAdapter is built over, and setIndicator
 * fills them and installs a fresh adapter, so it must be called again whenever the page count
 * changes.
 */
package com.lf.mm.activity.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Page dots under the guide pictures: one column per page, the current page drawn with the
 * selected picture.
 */
public class TGridView extends GridView {
	int count;
	int selectedPosition;
	int selectedRes;
	int unselectedRes;

	public TGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndicator(int selectedRes, int unselectedRes, int count) {
		this.selectedRes = selectedRes;
		this.unselectedRes = unselectedRes;
		this.count = count;
		// A count of 0 still gives one column; selectedPosition is not reset here and keeps its
		// old value.
		setNumColumns(Math.max(count, 1));
		setAdapter(new GridAdapter(this));
	}
}
