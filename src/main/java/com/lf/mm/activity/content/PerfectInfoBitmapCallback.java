/*
 * Shows an image-cache result in PerfectInfoActivity's head view, combined with the activity's
 * mask through BitmapUtils.computeBitmap. A null bitmap leaves the current image, and unlike the
 * avatar callback this does not set headBitmap.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;

import com.lf.controler.tools.BitmapUtils;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class PerfectInfoBitmapCallback implements BitmapRequestCallBack
{

	private PerfectInfoActivity activity;

	PerfectInfoBitmapCallback(PerfectInfoActivity act)
	{
		this.activity = act;
	}

	@Override
	public final void onResult(Bitmap arg0, Object arg1)
	{
		if (null != arg0)
		{
			activity.userHeadView.setImageBitmap(BitmapUtils.computeBitmap(arg0, this.activity.maskBitmap));
		}
	}
}
