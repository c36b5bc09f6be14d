/*
 * Abstract dialog whose whole layout is built in code: a title, a message, a hidden horizontal
 * progress bar and a row of two equal-width buttons. Both buttons share one click handler. The
 * confirm button swaps the button row for the progress bar and calls the subclass's startDownload;
 * any other click dismisses the dialog. The public constructor fills in fixed texts, and the
 * package-private one lets UpdateDialog choose its own.
 */
package com.lf.mm.view.tools;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Asks whether to download the full version. The confirm button starts the download, and the
 * dialog then shows a progress bar that the owner drives with setProgress.
 */
public abstract class DownloadDialog extends Dialog implements View.OnClickListener {
	private ProgressBar progressBar;
	private LinearLayout buttonLayout;
	private Button confirmButton;

	public DownloadDialog(Context context) {
		this(context, "\u4e0b\u8f7d\u5b8c\u6574\u7248",
				"\u5b8c\u6574\u7248\u6709\u66f4\u591a\u8d5a\u94b1\u4efb\u52a1\uff0c\u662f\u5426\u7acb\u5373\u4e0b\u8f7d\uff1f",
				"\u7acb\u5373\u4e0b\u8f7d");
	}

	DownloadDialog(Context context, String title, String info, String confirmText) {
		super(context);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView titleText = new TextView(context);
		titleText.setTextSize(18);
		titleText.setText(title);
		layout.addView(titleText);
		TextView infoText = new TextView(context);
		infoText.setPadding(0, pad, 0, pad);
		infoText.setText(info);
		layout.addView(infoText);
		// The horizontal style gives a determinate bar. With a max of 100, setProgress takes a
		// percentage, so 45 fills 45%.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);
		layout.addView(progressBar);
		buttonLayout = new LinearLayout(context);
		Button cancelButton = new Button(context);
		cancelButton.setText("\u4ee5\u540e\u518d\u8bf4");
		cancelButton.setOnClickListener(this);
		// Each button has width 0 and weight 1, which splits the row evenly.
		buttonLayout.addView(cancelButton, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		confirmButton = new Button(context);
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(this);
		buttonLayout.addView(confirmButton, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttonLayout);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// The buttons give way to the progress bar before the download starts, since
			// startDownload may report progress or dismiss the dialog at once.
			buttonLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			startDownload();
		} else {
			// Cancel, or any other view routed here, closes the dialog without starting a
			// download.
			dismiss();
		}
	}

	public abstract void startDownload();

	public void setProgress(int percent) {
		// ProgressBar clamps the value to the range 0 to 100. Calling this before confirm updates
		// the bar while it is still hidden.
		progressBar.setProgress(percent);
	}
}
