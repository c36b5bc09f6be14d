/*
 * Submit handler for the SMS code on BindPhoneActivity. After the debounce and an empty-code
 * check, it shows the loading dialog. It then binds the phone when activity.ready is true, or
 * verifies the code and logs in through LoginCallback.
 */
package com.lf.mm.activity.content;

import android.view.View;
import android.widget.Toast;

import com.lf.mm.control.account.data.AccountDataManager;

final class VerifyCodeClickListener implements View.OnClickListener
{
	/**
	 * Package-visible so LoginCallback can reach the activity.
	 */
	BindPhoneActivity activity;
	
	VerifyCodeClickListener(BindPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// ignore clicks within 3 seconds of the previous one
		if (System.currentTimeMillis() - activity.lastTime < 3000L)
		{
			return;
		}

		// lastTime is set before the empty check, so an empty submit also starts the 3-second
		// window.
		activity.lastTime = System.currentTimeMillis();
		String code = activity.codeInput.getText().toString();
		
		if (code == null || code.equals(""))
		{
			activity.toaster.show(activity.context, "请输入验证码", Toast.LENGTH_SHORT);
			return;
		}
		activity.loadingDialog.show();
		if (activity.ready)
		{
			activity.bindPhone(code);
		} else
		{
			AccountDataManager.getInstance(activity.context).verifyCode(activity.phoneNumber, code, new LoginCallback(this));
		}
	}
}
