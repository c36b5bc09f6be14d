/*
 * Builds a form in code with a title, a multi-line description field and a send button. Sending an
 * empty description only shows a toast. Otherwise, a plain-text ACTION_SEND intent carries the
 * description together with the device brand, app version and package name through a chooser, and
 * the activity finishes.
 */
package com.lf.mm.activity.content.exchange;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.tools.Toaster;

/**
 * Contact form for a problem with an exchange, used when the customer-service chat is missing.
 * The description, with the device and app version, is handed to an app of the user's choice.
 */
public class ExchangeFeedbackActivity extends Activity implements View.OnClickListener {
	private EditText descriptionInput;
	private Toaster toaster;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toaster = new Toaster();
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setText("\u8054\u7cfb\u5ba2\u670d");
		layout.addView(title);
		descriptionInput = new EditText(this);
		descriptionInput.setHint("\u8bf7\u63cf\u8ff0\u60a8\u9047\u5230\u7684\u5151\u6362\u95ee\u9898");
		descriptionInput.setMinLines(4);
		layout.addView(descriptionInput);
		Button sendButton = new Button(this);
		sendButton.setText("\u53d1\u9001");
		sendButton.setOnClickListener(this);
		layout.addView(sendButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Because of trim, input made only of spaces counts as empty.
		String description = descriptionInput.getText().toString().trim();
		if (TextUtils.isEmpty(description)) {
			toaster.show(this, "\u8bf7\u586b\u5199\u95ee\u9898\u63cf\u8ff0", 0);
			return;
		}
		// Stays empty if the package lookup fails, so the message is still sent, just without a
		// version.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "\u5151\u6362\u95ee\u9898\u53cd\u9988");
		intent.putExtra(Intent.EXTRA_TEXT, description + "  \u673a\u578b:" + Build.BRAND.toUpperCase()
				+ " \u7248\u672c: " + version + " \u5305\u540d: " + getPackageName());
		// createChooser asks the user to pick the sending app every time instead of using a
		// remembered default.
		startActivity(Intent.createChooser(intent, "\u8054\u7cfb\u5ba2\u670d"));
		// Finishing right after the chooser starts means the user does not come back to this form
		// after sending.
		finish();
	}
}
