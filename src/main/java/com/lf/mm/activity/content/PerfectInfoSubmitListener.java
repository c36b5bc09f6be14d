/*
 * Reports the outcome of submitting profile info from PerfectInfoActivity. Both paths act only
 * while the activity's alive flag is true. Failure shows a toast and hides the loading dialog.
 * Success broadcasts a profile data refresh, hides the dialog and closes the screen.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.control.callback.ResultCallback;

final class PerfectInfoSubmitListener implements ResultCallback
{

	private PerfectInfoActivity activity;

	PerfectInfoSubmitListener(PerfectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, String errMsg)
	{
		if (activity.alive)
		{
			activity.helper.show(activity.context, "提交失败", Toast.LENGTH_SHORT);
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onSuccess(Object content)
	{
		if (activity.alive)
		{
			//通知个人主页刷新数据
			activity.context.sendBroadcast(new Intent("com.lf.linghua.user.data.refresh"));
			
			activity.loadingDialog.dismiss();
			activity.finish();
		}
	}
}
