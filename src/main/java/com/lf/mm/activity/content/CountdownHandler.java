/*
 * Drives the resend-code countdown on BindPhoneActivity with messages sent to activity.handler. -1
 * sets the counter to 60 and clears verifying. -2 decrements the counter and relabels the button
 * each second. -3 restores the label and sets verifying, which lets ResendCodeClickListener send
 * again. Every message is ignored while activity.codeStep is true.
 */
package com.lf.mm.activity.content;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint({ "HandlerLeak", "NewApi" })
final class CountdownHandler extends Handler
{
	private int countdown;
	private BindPhoneActivity activity;
	
	CountdownHandler(BindPhoneActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if(activity.codeStep)
		{
			return;
		}
		// -1 starts the countdown, -2 ticks once per second, -3 re-enables sending
		if(msg.what == -1)
		{
			countdown = 60;
			activity.handler.sendEmptyMessage(-2);
			activity.verifying = false;
		} else if(msg.what == -2)
		{
			countdown--;
			
			activity.sendCodeButton.setText(new StringBuilder(String.valueOf(countdown)).append("秒后重新发送").toString());
			// Example: starting from 60, ticks show 59 down to 1; on the tick that shows 1,
			// resetSendCode runs and -3 follows one second later.
			if(countdown <= 1)
			{
				activity.resetSendCode();
				activity.handler.sendEmptyMessageDelayed(-3, 1000);
			} else
			{
				activity.handler.sendEmptyMessageDelayed(-2, 1000);
			}
		} else if(msg.what == -3)
		{
			activity.sendCodeButton.setText("点击获取验证码");
			activity.verifying = true;
		}
	}
}
