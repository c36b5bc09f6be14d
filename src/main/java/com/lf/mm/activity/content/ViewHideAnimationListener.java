package com.lf.mm.activity.content;

import android.view.View;
import android.view.animation.Animation;

final class ViewHideAnimationListener implements Animation.AnimationListener
{
	private TaskActivity activity;

	ViewHideAnimationListener(TaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// The next-task view is set GONE before onNextTaskAnimationEnd runs. nextTaskView must be non-null
		// when the hide animation ends.
		activity.nextTaskView.getView().setVisibility(View.GONE);
		activity.onNextTaskAnimationEnd();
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
