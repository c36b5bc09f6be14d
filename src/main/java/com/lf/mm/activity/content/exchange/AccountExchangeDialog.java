/*
 * Builds a title-less confirmation dialog in code: a title, a message and two equal-width buttons.
 * setExchangeInfo fills the message from an AccountExchangeInfo, and appendLine adds lines after
 * it, so subclasses call setExchangeInfo first and append afterwards. onClick routes the confirm
 * button to onConfirmClick and the cancel button to onCancelClick. Here both only dismiss, and
 * subclasses can override them.
 */
package com.lf.mm.activity.content.exchange;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm an exchange to an account: shows what is exchanged, the amount and
 * the account, with Cancel and Confirm buttons.
 */
public class AccountExchangeDialog extends Dialog implements View.OnClickListener {
	private TextView messageText;
	private Button cancelButton;
	private Button confirmButton;

	public AccountExchangeDialog(Context context) {
		super(context);
		// requestWindowFeature has to run before setContentView, so it comes right after super.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView titleText = new TextView(context);
		titleText.setTextSize(18);
		titleText.setText("\u786e\u8ba4\u5151\u6362");
		layout.addView(titleText);
		messageText = new TextView(context);
		messageText.setPadding(0, pad, 0, pad);
		layout.addView(messageText);
		LinearLayout buttons = new LinearLayout(context);
		cancelButton = new Button(context);
		cancelButton.setText("\u53d6\u6d88");
		cancelButton.setOnClickListener(this);
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		confirmButton = new Button(context);
		confirmButton.setText("\u786e\u8ba4");
		confirmButton.setOnClickListener(this);
		buttons.addView(confirmButton, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		setContentView(layout);
	}

	public void setExchangeInfo(AccountExchangeInfo info) {
		StringBuilder text = new StringBuilder();
		// Product name and extra are skipped when null or empty. Amount and account are always
		// written, and StringBuilder writes a null one as the text "null".
		if (!TextUtils.isEmpty(info.getProductName())) {
			text.append(info.getProductName()).append('\n');
		}
		text.append("\u91d1\u989d\uff1a").append(info.getAmount()).append("\u5143\n");
		text.append("\u8d26\u53f7\uff1a").append(info.getAccount());
		if (!TextUtils.isEmpty(info.getExtra())) {
			text.append('\n').append(info.getExtra());
		}
		// This replaces the earlier message, so calling setExchangeInfo again drops lines added by
		// appendLine.
		messageText.setText(text);
	}

	/** Adds a line under the exchange details. */
	void appendLine(String line) {
		// TextView.append keeps the current text, so the line lands after what setExchangeInfo
		// wrote.
		messageText.append("\n" + line);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// Closing is left to onConfirmClick; an override that does not call super keeps the
			// dialog open.
			onConfirmClick(v);
		} else if (v == cancelButton) {
			// Subclasses override onCancelClick without calling it here, so the dialog closes
			// first.
			dismiss();
			onCancelClick(v);
		}
	}

	public void onConfirmClick(View view) {
		dismiss();
	}

	public void onCancelClick(View view) {
		dismiss();
	}
}
