/*
 * Shows a white, untitled dialog asking the user to open the system accessibility settings. Its OK
 * button opens those settings and its cancel button only dismisses it. The layout is inflated and
 * sized on each show(), so the constructor only sets up the window.
 */
package com.lf.mm.activity.content.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentalix.tool.R;

public final class AccessibilityRemindDialog extends Dialog {
	 Context context;

	public AccessibilityRemindDialog(Context context) {
		super(context);
		this.context = context;
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		// The no-title feature must be requested before any content is set, which is why this runs
		// here and not in show().
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}
	
	@Override
	public void show() {
		View contentView = View.inflate(getContext(),R.layout(getContext(), "ssmm_view_dialog_remind_setting_get_activity_name"), null);
		Button okButton = (Button) contentView.findViewById(R.id(getContext(), "btn_ok"));
		Button noButton = (Button) contentView.findViewById(R.id(getContext(), "btn_cal"));
		okButton.setOnClickListener(new OpenSettingsClickListener(this));
		noButton.setOnClickListener(new DismissClickListener(this));
		if (contentView != null) {
			// The context passed to the constructor must be an Activity, or this cast throws.
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			// The content takes 90% of the display width, e.g. 1080 px gives 1080 * 9 / 10 = 972
			// px, with its height wrapping the content.
			setContentView(contentView, new LinearLayout.LayoutParams(width * 9 / 10,LinearLayout.LayoutParams.WRAP_CONTENT));
			super.show();
		}
	}
}
