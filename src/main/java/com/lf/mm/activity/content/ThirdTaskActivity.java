/*
 * Builds its whole layout in code, with no XML. The layout is a centered vertical column holding a
 * message and one button whose click handler receives this activity.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands between the user and a third-party task. Its button leads back to the task screen,
 * passing on where the user came from (extra "from").
 */
public class ThirdTaskActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 16 dp converted to pixels for this screen; at density 2.0 it becomes 32 pixels on each
		// side.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(pad, pad, pad, pad);
		TextView message = new TextView(this);
		message.setGravity(Gravity.CENTER);
		// The one-argument setTextSize takes scaled pixels, so the user's font size setting
		// applies.
		message.setTextSize(16);
		message.setText("\u4f53\u9a8c\u5b8c\u7b2c\u4e09\u65b9\u4efb\u52a1\u540e\uff0c\u8fd4\u56de\u9886\u53d6\u6536\u76ca");
		layout.addView(message);
		Button backButton = new Button(this);
		backButton.setText("\u8fd4\u56de\u4efb\u52a1");
		backButton.setOnClickListener(new ThirdTaskClickListener(this));
		layout.addView(backButton);
		setContentView(layout);
	}
}
