/*
 * On click, shares the screenshot activity's current capture through ShotShareHelper and then
 * closes the screenshot activity.
 */
package com.lf.mm.activity.content;

import android.view.View;

import com.lf.mm.activity.tools.ShotShareHelper;

final class ScreenShotClickListener implements View.OnClickListener
{

	private ScreenShotActivity activity;

	ScreenShotClickListener(ScreenShotActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// 分享
		ShotShareHelper.getInstance(activity).share(activity.takeShot());
		
		// 关闭当前页面
		activity.finish();
	}
}
