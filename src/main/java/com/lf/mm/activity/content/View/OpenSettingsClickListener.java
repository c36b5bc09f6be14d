/*
 * OK-button handler of the reminder dialog: it starts the system accessibility settings screen
 * through the dialog's context, then dismisses the dialog.
 */
package com.lf.mm.activity.content.View;

import android.content.Intent;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
	private AccessibilityRemindDialog owner;

	OpenSettingsClickListener(AccessibilityRemindDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
		owner.context.startActivity(intent);
		owner.dismiss();
	}

}
