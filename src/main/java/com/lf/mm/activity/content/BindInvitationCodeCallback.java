/*
 * Handles the server's answer when an invitation code is submitted from
 * BindInvitationCodeActivity. On error it dismisses the loading dialog, clears the code field and
 * toasts the message. On success it logs analytics events and broadcasts a user-data refresh. If a
 * featured task exists, it asks TaskControlManager to reward that task's second sub-task. It then
 * sets a result code and finishes the activity.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.umeng.analytics.MobclickAgent;

final class BindInvitationCodeCallback implements ResultCallback
{
	private BindInvitationCodeActivity activity;
	private final String phone;
	
	BindInvitationCodeCallback(BindInvitationCodeActivity activity, String phone)
	{
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	public final void onError(int code, String message)
	{
		activity.loadingDialog.dismiss();
		// Clearing the field makes the user type the code again after a rejected attempt.
		activity.codeInput.setText("");
		activity.toaster.show(activity, message, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onSuccess(Object arg0)
	{
		MobclickAgent.onEvent(activity, activity.getString(com.fentalix.tool.R.string(activity, "taketeacher_process")), activity.getString(com.fentalix.tool.R.string(activity, "taketeacher_success")));
		MobclickAgent.onEvent(activity, "inviteCode_input_success");
		activity.loadingDialog.dismiss();
		activity.sendBroadcast(new Intent("com.lf.linghua.user.data.refresh"));

		activity.toaster.show(activity, "填写成功", Toast.LENGTH_SHORT);
		
		TaskInfo task = TaskControlManager.getInstance(activity).getFeaturedTask();
		if(task != null)
		{
			MobclickAgent.onEvent(activity, activity.getString(com.fentalix.tool.R.string(activity, "taketeacher_process")), activity.getString(com.fentalix.tool.R.string(activity, "taketeacher_add_income")));
			TaskControlManager.getInstance(activity);
			// get(1) reads the second sub-task, so the featured task must have at least two
			// sub-tasks here.
			TaskControlManager.rewardTask((TaskItem) task.getSubTasks().get(1), new InviteTaskCallback(this, task, activity));
		}
		// The activity finishes right after the reward request, so InviteTaskCallback is given a
		// Context rather than views to update.
		activity.setResult(150416);
		activity.finish();
	}
}
