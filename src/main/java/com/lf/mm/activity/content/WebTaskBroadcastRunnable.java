/*
 * Background loop for WebTaskActivity that sends BROADCAST_ACTIVITY once a second, carrying the
 * package name and showUri, until the activity's broadcastThread is interrupted.
 */
package com.lf.mm.activity.content;

import android.content.Intent;

final class WebTaskBroadcastRunnable implements Runnable
{

	private WebTaskActivity activity;
	private String showUri;
	
	WebTaskBroadcastRunnable(WebTaskActivity activity)
	{
		this.activity = activity;
		// Read once here, so every broadcast from this loop carries the same ID.
		this.showUri = activity.getIntent().getStringExtra("showUri");
	}
	
	@Override
	public final void run()
	{
		// The first broadcast goes out only after the first one-second sleep.
		while (!activity.broadcastThread.isInterrupted())
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				// An interrupt during sleep throws and clears the flag, so this break is what ends
				// the loop in that case.
				break;
			}
			
			Intent intent = new Intent(WebTaskActivity.BROADCAST_ACTIVITY);
			intent.putExtra(WebTaskActivity.TAG, activity.getPackageName());
			intent.putExtra(WebTaskActivity.ID, showUri);
			
			activity.getApplicationContext().sendBroadcast(intent);
		}
	}
}
