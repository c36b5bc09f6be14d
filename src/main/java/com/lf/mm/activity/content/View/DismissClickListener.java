/*
 * Click handler for the reminder dialog's cancel button; it only dismisses the dialog it was
 * given.
 */
package com.lf.mm.activity.content.View;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private AccessibilityRemindDialog owner;

	DismissClickListener(AccessibilityRemindDialog dialog) {
		this.owner = dialog;
	}
	
	@Override
	public void onClick(View view) {
		owner.dismiss();
	}
}
