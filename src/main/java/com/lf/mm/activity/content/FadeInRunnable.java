/*
 * Starts the help transition by fading BindPhoneActivity's phone body out over 1500 ms, then hands
 * the end of that animation to FadeAnimationListener.
 */
package com.lf.mm.activity.content;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeInRunnable implements Runnable
{
	/**
	 * Package-visible so FadeAnimationListener can reach helpLayout.
	 */
	BindPhoneActivity activity;

	FadeInRunnable(BindPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		Animation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(1500L);
		animation.setAnimationListener(new FadeAnimationListener(this));
		activity.phoneBody.startAnimation(animation);
	}
}
