/*
 * Vertical, centred layout with one message line that is its own click listener, so a tap anywhere
 * on it calls the stored DataRefreshable. Six setters, a among them, all assign the same single
 * field. The last one called wins, and null makes taps do nothing.
 */
package com.lf.mm.view.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Placeholder shown over an area whose data failed to load. A tap anywhere on it asks the
 * registered DataRefreshable to load again.
 */
public class RequestFailView extends LinearLayout implements View.OnClickListener {
	private DataRefreshable refreshable;

	public RequestFailView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The AttributeSet constructor lets this view be inflated from XML.
	 */
	public RequestFailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		TextView message = new TextView(context);
		message.setGravity(Gravity.CENTER);
		message.setTextSize(16);
		message.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
		addView(message);
		// TextViews are not clickable by default, so a tap on the message falls through to this
		// view's listener.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With nothing registered, a tap is ignored.
		if (refreshable != null) {
			refreshable.refreshDatas();
		}
	}

	public void setRefreshable(DataRefreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void setDataRefreshable(DataRefreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void setRefreshListener(DataRefreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void setOnRefreshListener(DataRefreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void setRetryListener(DataRefreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void a(DataRefreshable refreshable) {
		this.refreshable = refreshable;
	}
}
