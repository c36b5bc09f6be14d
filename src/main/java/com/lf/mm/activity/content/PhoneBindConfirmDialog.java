/*
 * Dialog that PhoneCheckCallback shows when phoneBind is set but wechatBind is not.
 */
package com.lf.mm.activity.content;

import android.content.Context;

final class PhoneBindConfirmDialog extends MessageDialog
{
	private PhoneCheckCallback callback;
	
	PhoneBindConfirmDialog(PhoneCheckCallback callback, BindPhoneActivity activity, Context context, String title,
			String message, String leftButton, String rightButton)
	{
		super(activity, context, title, message, leftButton, rightButton);
		this.callback = callback;
	}

	@Override
	public final void onConfirm()
	{
		dismiss();
	}

	/**
	 * Cancel clears the submitting flag and moves the activity to the code step; confirm only
	 * closes the dialog.
	 */
	@Override
	public final void onCancel()
	{
		dismiss();
		callback.activity.setSubmitting(false);
		callback.activity.showCodeStep();
	}
	
}
