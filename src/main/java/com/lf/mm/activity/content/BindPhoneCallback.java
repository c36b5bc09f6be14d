/*
 * Receives the result of binding a phone number in BindPhoneActivity. Both paths act only while
 * activity.alive is true, so a result that arrives after the screen closed is dropped. On success
 * the returned JSON becomes the stored user info and once-only events are recorded. A user-data
 * refresh is broadcast, and the featured task's first sub-task is rewarded through
 * BindPhoneTaskCallback. Finally the dialog is dismissed and the activity finishes.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

final class BindPhoneCallback implements ResultCallback
{
	/**
	 * Package-visible so BindPhoneTaskCallback can reach the activity's context.
	 */
	final BindPhoneActivity activity;

	BindPhoneCallback(BindPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(int code, String message)
	{
		if (activity.alive)
		{
			PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "new_user_use_process")), "register_register_fail");
			activity.loadingDialog.dismiss();
			activity.toaster.show(activity.context, message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onSuccess(Object obj)
	{
		// The success payload must be a JSONObject; the cast runs before the alive check.
		JSONObject userInfo = (JSONObject) obj;
		if (activity.alive)
		{
			UserManager.getInstance(activity.context).setUserInfo(userInfo);
			PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "register_process")), activity.getString(com.fentalix.tool.R.string(activity.context, "register_success")));
			PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "new_user_use_process")), "register_register_success");
			
			MobclickAgent.onEvent(activity.context, "bind_phone");

			activity.toaster.show(activity.context, "绑定成功", Toast.LENGTH_SHORT);
			activity.context.sendBroadcast(new Intent("com.lf.linghua.user.data.refresh"));
			
			TaskInfo task = TaskControlManager.getInstance(activity.context).getFeaturedTask();
			if(task != null)
			{
				TaskControlManager.getInstance(activity.context);
				// get(0) reads the first sub-task, so the featured task needs at least one.
				TaskControlManager.rewardTask((TaskItem) task.getSubTasks().get(0), new BindPhoneTaskCallback(this, task));
			}
			
			activity.loadingDialog.dismiss();
			activity.finish();
		}
	}
}
