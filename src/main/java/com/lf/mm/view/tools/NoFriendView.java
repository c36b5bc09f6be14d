/*
 * Fixed placeholder: a LinearLayout that centres one 16 sp TextView with a constant message. It is
 * built in code and holds no state.
 */
package com.lf.mm.view.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "no apprentices yet" placeholder of the invite screen.
 */
public class NoFriendView extends LinearLayout {
	public NoFriendView(Context context) {
		// Only a Context constructor exists, so this view cannot be inflated from XML.
		super(context);
		setGravity(Gravity.CENTER);
		TextView message = new TextView(context);
		message.setGravity(Gravity.CENTER);
		message.setTextSize(16);
		message.setText("\u4f60\u8fd8\u6ca1\u6709\u5f92\u5f1f\uff0c\u5feb\u53bb\u9080\u8bf7\u597d\u53cb\u5427");
		addView(message);
	}
}
