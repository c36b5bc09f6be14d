/*
 * Second half of the help transition on BindPhoneActivity. When FadeInRunnable's fade-out of the
 * phone body ends, it makes the help layout visible and fades it from transparent to opaque over
 * 2000 ms. The repeat and start callbacks do nothing.
 */
package com.lf.mm.activity.content;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener
{
	private FadeInRunnable fadeRunnable;

	FadeAnimationListener(FadeInRunnable fadeRunnable)
	{
		this.fadeRunnable = fadeRunnable;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		fadeRunnable.activity.helpLayout.setVisibility(View.VISIBLE);
		Animation animation_ = new AlphaAnimation(0.0F, 1.0F);
		animation_.setDuration(2000L);
		// Visibility is set before the animation starts, so the layout is on screen while its
		// alpha rises.
		fadeRunnable.activity.helpLayout.setAnimation(animation_);
		animation_.start();
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
