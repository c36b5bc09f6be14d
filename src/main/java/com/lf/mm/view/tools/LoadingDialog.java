/*
 * Dialog built in code with a spinner and one line of message text; the constructor arguments fix
 * how it can be cancelled. The several show and hide methods are plain aliases. showLoading and
 * startLoading call show, the three others call dismiss, and isLoading reports isShowing, so any
 * pairing of them works.
 */
package com.lf.mm.view.tools;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal "please wait" dialog: a spinner and one line of text.
 */
public class LoadingDialog extends Dialog {
	private TextView messageText;

	public LoadingDialog(Context context, String message, boolean cancelable,
			boolean canceledOnTouchOutside) {
		super(context);
		// Must be requested before setContentView, so it comes ahead of building the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp converted to pixels for the current density; at density 2 that is 32 px.
		int pad = dp(context, 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		messageText = new TextView(context);
		messageText.setPadding(pad, 0, 0, 0);
		messageText.setTextSize(16);
		messageText.setText(message);
		layout.addView(messageText);
		setContentView(layout);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}

	private static int dp(Context context, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Can be called while the dialog is showing to change the text in place.
	 */
	public void setLoadingText(String text) {
		messageText.setText(text);
	}

	public void showLoading() {
		show();
	}

	public void startLoading() {
		show();
	}

	public void hideLoading() {
		dismiss();
	}

	public void dismissLoading() {
		dismiss();
	}

	public void stopLoading() {
		dismiss();
	}

	public boolean isLoading() {
		return isShowing();
	}
}
