/*
 * Resend button handler that sends a new code only while verifying is true; CountdownHandler
 * clears that flag when a countdown starts and sets it when the countdown ends.
 */
package com.lf.mm.activity.content;

import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener
{
	private BindPhoneActivity activity;
	
	ResendCodeClickListener(BindPhoneActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		if(activity.verifying)
		{
			activity.sendRegisterCode();
		}
	}
}
