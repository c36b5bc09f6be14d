/*
 * Runs after the welcome screen's 1500 ms delay. It sets delayElapsed and calls jump(), which
 * navigates only if resourcesReady is also true.
 */
package com.lf.mm.activity.content;

final class WelcomeJumpRunnable implements Runnable
{
	
	private WelcomeActivity activity;
	
	WelcomeJumpRunnable(WelcomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.delayElapsed = true;
		
		activity.jump();
	}
}
