/*
 * Fixed placeholder: a LinearLayout that centres one 16 sp TextView with a constant message. It is
 * built in code and has no other members.
 */
package com.lf.mm.view.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "no task today" placeholder of the task list.
 */
public class NoTaskView extends LinearLayout {
	public NoTaskView(Context context) {
		// With no AttributeSet constructor, this view can only be created in code, never inflated
		// from a layout file.
		super(context);
		setGravity(Gravity.CENTER);
		TextView message = new TextView(context);
		message.setGravity(Gravity.CENTER);
		message.setTextSize(16);
		message.setText("\u4eca\u5929\u6ca1\u6709\u65b0\u4efb\u52a1\u4e86\uff0c\u660e\u5929\u518d\u6765\u5427");
		addView(message);
	}
}
