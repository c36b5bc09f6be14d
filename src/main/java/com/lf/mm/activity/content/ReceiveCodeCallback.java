/*
 * Records once-only events for the result of an SMS code request and changes no UI. Each outcome
 * logs one event under the register process and one under the new-user-use process, named for
 * failure or success.
 */
package com.lf.mm.activity.content;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;

final class ReceiveCodeCallback implements ResultCallback
{
	private BindPhoneActivity activity;
	
	ReceiveCodeCallback(BindPhoneActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onError(int code, String message)
	{
		PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "register_process")), activity.getString(com.fentalix.tool.R.string(activity.context, "receive_code_fail")));
		PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "new_user_use_process")), "register_receive_code_fail");
	}

	@Override
	public final void onSuccess(Object obj)
	{
		PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "register_process")), activity.getString(com.fentalix.tool.R.string(activity.context, "receive_code")));
		PushBean.recordOnceEvent(activity.context, activity.getString(com.fentalix.tool.R.string(activity.context, "new_user_use_process")), "register_receive_code");
	}
}
