/*
 * Decides what BindPhoneActivity does after the server checks a phone number. It reads the "phone"
 * and "qq_wechat" fields and sets each flag when the value is "0". Both flags set shows an
 * already-bound toast and stops. phoneBind alone shows PhoneBindConfirmDialog. Every other case
 * goes straight to the code step.
 */
package com.lf.mm.activity.content;

import android.widget.Toast;

import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneCheckCallback implements ResultCallback
{
	/**
	 * Package-visible so PhoneBindConfirmDialog can reach the activity.
	 */
	final BindPhoneActivity activity;
	
	PhoneCheckCallback(BindPhoneActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onError(int code, String message)
	{
		activity.loadingDialog.dismiss();
		activity.toaster.show(activity.context, message, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onSuccess(Object obj)
	{
		JSONObject data = (JSONObject) obj;
		activity.loadingDialog.dismiss();
		
		boolean phoneBind = false;
		boolean wechatBind = false;
		try
		{
			// Example: phone "0" with qq_wechat "1" sets only phoneBind, so the confirm dialog
			// appears.
			if (data.getString("phone").equals("0"))
			{
				phoneBind = true;
			}
			if (data.getString("qq_wechat").equals("0"))
			{
				wechatBind = true;
			}
		} catch (JSONException e)
		{
			// an unreadable answer is treated as both bound
			phoneBind = true;
			wechatBind = true;
			e.printStackTrace();
		}
		
		if (phoneBind && wechatBind)
		{
			activity.toaster.show(activity.context, "该手机号已被绑定,请重新填写", Toast.LENGTH_SHORT);
			return;
		}
		
		if (phoneBind && !wechatBind)
		{
			PhoneBindConfirmDialog dialog = new PhoneBindConfirmDialog(this, activity, activity.context, "提示",
					new StringBuilder("手机号(").append(activity.phoneInput.getText().toString()).append(")已绑定过,是否使用该手机账号直接登录?").toString(),
					"取消", "直接登陆");
			dialog.show();
			return;
		}
		
		activity.showCodeStep();
	}
}
