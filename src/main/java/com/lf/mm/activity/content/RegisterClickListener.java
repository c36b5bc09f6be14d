/*
 * Register button handler on BindPhoneActivity. It first calls updateInputState(false). Only if
 * the phone input is valid does it record two once-only click events and call activity.register.
 * An invalid number stops after the state update.
 */
package com.lf.mm.activity.content;

import android.view.View;

import com.lf.mm.control.money.PushBean;

final class RegisterClickListener implements View.OnClickListener
{
	private BindPhoneActivity activity;
	
	RegisterClickListener(BindPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.updateInputState(false);
		if (activity.phoneInput.isValid())
		{
			PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "register_process")), activity.getString(com.fentalix.tool.R.string(activity.context, "click_register")));
			PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "new_user_use_process")), "register_click_register");
			activity.register();
		}
	}
}
