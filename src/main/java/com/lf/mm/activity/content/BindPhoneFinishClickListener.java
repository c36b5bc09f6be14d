/*
 * Click handler that closes BindPhoneActivity with finish, setting no result.
 */
package com.lf.mm.activity.content;

import android.view.View;

final class BindPhoneFinishClickListener implements View.OnClickListener
{
	private BindPhoneActivity activity;
	
	BindPhoneFinishClickListener(BindPhoneActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
