/*
 * Shows a small dialog-like screen, built entirely in code with no layout resource, that tells the
 * user how to turn off the system lock screen. onCreate reads the message and miui extras and
 * stacks a title, the message and a confirm button vertically. The button just finishes the
 * activity, revealing whatever screen lies beneath.
 */
package com.fentalix.screensaver.controler.tools;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 关闭系统锁屏的提示，显示在调用者刚打开的系统设置界面之上。
 * extra "message"：操作步骤；extra "miui"：MIUI 的多步说明，按行左对齐显示。
 */
public class CloseSystemScreenActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, otherwise requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String message = getIntent().getStringExtra("message");
		boolean miui = getIntent().getBooleanExtra("miui", false);

		// Converts 16 dp to pixels, for example 48 px at density 3, for the outer padding and for
		// the gap above and below the message.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView title = new TextView(this);
		title.setText("关闭系统锁屏");
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		layout.addView(title);

		TextView text = new TextView(this);
		// A missing extra shows an empty message rather than failing.
		text.setText(message == null ? "" : message);
		text.setTextSize(15);
		text.setGravity(miui ? Gravity.LEFT : Gravity.CENTER);
		text.setPadding(0, padding, 0, padding);
		layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		Button button = new Button(this);
		button.setText("知道了");
		button.setOnClickListener(this);
		layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
