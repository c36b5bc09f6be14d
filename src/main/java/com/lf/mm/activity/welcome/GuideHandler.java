/*
 * Handler bound to the looper of the thread that creates it; it copies PAGE_SELECTED positions
 * into the activity's indicator and ignores every other message.
 */
package com.lf.mm.activity.welcome;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the guide's page dot to the page the gallery reports.
 */
final class GuideHandler extends Handler {
	private final GuideActivity activity;

	GuideHandler(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The first page can be reported while onCreate is still setting up the indicator.
		if (msg.what == AssetsGallery.PAGE_SELECTED && activity.indicator != null) {
			activity.indicator.selectedPosition = msg.arg1;
			// Redraws the dots so the new selectedPosition becomes visible.
			activity.indicator.invalidateViews();
		}
	}
}
