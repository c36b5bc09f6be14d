/*
 * Shows a centred message and two buttons, both handled by onClick. The history button opens
 * ExchangeHistory before this screen finishes. Any other click only finishes, so every click
 * closes this screen.
 */
package com.lf.mm.activity.content.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown after an exchange order was accepted. The user can look at the exchange records or go
 * back.
 */
public class ExchangeSuccessActivity extends Activity implements View.OnClickListener {
	/**
	 * Kept as a field so onClick can tell it apart from the done button. The done button needs no
	 * field, since any other click just finishes.
	 */
	private Button historyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(pad, pad, pad, pad);
		TextView message = new TextView(this);
		message.setGravity(Gravity.CENTER);
		message.setTextSize(18);
		message.setText("\u5151\u6362\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u5230\u8d26");
		layout.addView(message);
		historyButton = new Button(this);
		historyButton.setText("\u67e5\u770b\u5151\u6362\u8bb0\u5f55");
		historyButton.setOnClickListener(this);
		layout.addView(historyButton);
		Button okButton = new Button(this);
		okButton.setText("\u5b8c\u6210");
		okButton.setOnClickListener(this);
		layout.addView(okButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		if (v == historyButton) {
			// Started before finish, so the history screen takes this screen's place.
			startActivity(new Intent(this, ExchangeHistory.class));
		}
		finish();
	}
}
