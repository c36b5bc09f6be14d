// Stand-in for the EaseMob help-desk demo's chat entry: no chat service is reached, so the screen
// only shows the conversation's title and the user it was opened for.
package com.easemob.helpdeskdemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int padding = (int) (16 * getResources().getDisplayMetrics().density);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(this);
		titleView.setTextSize(20);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setText(intent.getStringExtra("title"));
		layout.addView(titleView);

		TextView userView = new TextView(this);
		userView.setPadding(0, padding, 0, 0);
		userView.setText("用户: " + intent.getStringExtra("userNickname") + " (" + intent.getStringExtra("message_from") + ")");
		layout.addView(userView);

		setContentView(layout);
	}
}
