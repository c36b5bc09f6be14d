/*
 * Handles the code-verification result when BindPhoneActivity is not in bind mode, reaching the
 * activity through the VerifyCodeClickListener that created it. On success it stores the returned
 * JSON as user info, broadcasts a refresh and requests income. It then registers a null task-data
 * listener, broadcasts user_login_over and closes the screen. On error it toasts the message.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.control.AppTaskManager;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.TaskDataListener;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

final class LoginCallback implements ResultCallback
{
	private VerifyCodeClickListener verifyListener;

	LoginCallback(VerifyCodeClickListener verifyListener)
	{
		this.verifyListener = verifyListener;
	}

	@Override
	public final void onError(int code, String message)
	{
		verifyListener.activity.loadingDialog.dismiss();
		verifyListener.activity.toaster.show(verifyListener.activity.context, message, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onSuccess(Object result)
	{
		// The success payload must be a JSONObject.
		JSONObject userInfo = (JSONObject) result;
		UserManager.getInstance(verifyListener.activity.context).setUserInfo(userInfo);
		verifyListener.activity.context.sendBroadcast(new Intent("com.lf.linghua.user.data.refresh"));

		AppTaskManager.getInstance(verifyListener.activity.context).requestIncome();
		TaskControlManager.getInstance(verifyListener.activity.context).addListener((TaskDataListener) null);
		// Sent after setUserInfo, so receivers that read UserManager find the new user.
		verifyListener.activity.context.sendBroadcast(new Intent("user_login_over"));
		verifyListener.activity.loadingDialog.dismiss();
		verifyListener.activity.finish();
	}
}
