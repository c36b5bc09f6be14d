/*
 * Receives the result of the login request made for QQWXLoginActivity. On failure it hides the
 * loading dialog, closes the activity and shows the server message. On success it saves the
 * returned user info, broadcasts that login is over and that profile data should refresh, and
 * restarts income and task loading when the account changed. It then opens the screen named by the
 * launching intent's "jump" extra and finishes the activity.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.control.AppTaskManager;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultListener implements ResultCallback
{
	private QQWXLoginActivity activity;

	LoginResultListener(QQWXLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, String message)
	{
		activity.loadingDialog.dismiss();
		activity.finish();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object content)
	{
		JSONObject jo = (JSONObject) content;
		activity.loadingDialog.dismiss();
		boolean id_change = false;
		try
		{
			String user_id = jo.getString("user_id");
			// The id must be compared before saveUserInfo below overwrites the stored account. If
			// "user_id" is missing, the JSONException is only printed and id_change stays false.
			if (!user_id.equals(UserManager.getInstance(activity).getAccount().getUserId()))
				id_change = true;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		UserManager.getInstance(activity).saveUserInfo(jo);
		activity.sendBroadcast(new Intent("user_login_over"));
		
		//通知个人主页刷新数据
		activity.sendBroadcast(new Intent("com.lf.linghua.user.data.refresh"));
		
		// Only a different user triggers reloading income and re-adding the task listener, so
		// logging in again to the same account keeps the loaded data.
		if (id_change)
		{
			AppTaskManager.getInstance(activity).requestIncome();
			TaskControlManager.getInstance(activity).addListener(null);
		}
		
		// A null, empty or unrecognised jump value starts nothing, and the activity just finishes
		// below.
		String jump_flag = activity.getIntent().getStringExtra("jump");
		if (null != jump_flag && !jump_flag.equals(""))
		{
			if (jump_flag.equals("BindPhoneActivity"))
			{
				// 跳转到绑定手机号页面
				String phone = UserManager.getInstance(activity).getAccount().getPhone();
				// For the BindPhoneActivity jump, the binding screen opens only when the saved
				// account has no phone number.
				if (null == phone || phone.equals(""))
				{
					Intent intent = new Intent(activity, BindPhoneActivity.class);
					activity.startActivity(intent);
				}
			}
			else if (jump_flag.equals("MainActivity"))
			{
				// 跳转到首页
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
			}
			else if(jump_flag.equals("register")){
				Intent intent = new Intent(activity, BindPhoneActivity.class);
				intent.putExtra("show_sign_hot_tip",true);
				activity.startActivity(intent);
			}
		}
		
		// This runs after any startActivity call, so the chosen next screen replaces the login
		// screen.
		activity.finish();
	}
}
