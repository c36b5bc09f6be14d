/*
 * When an avatar finishes loading for PerfectInfoActivity, stores the raw bitmap in the activity's
 * headBitmap and shows it in the head view after BitmapUtils.computeBitmap combines it with the
 * activity's mask bitmap.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;

import com.lf.controler.tools.BitmapUtils;
import com.lf.mm.activity.tools.ImageLoadCallback;

final class PerfectInfoAvatarCallback implements ImageLoadCallback
{

	private PerfectInfoActivity activity;

	PerfectInfoAvatarCallback(PerfectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAvatarLoaded(Bitmap avatar)
	{
		activity.headBitmap = avatar;
		activity.userHeadView.setImageBitmap(BitmapUtils.computeBitmap(avatar, this.activity.maskBitmap));
	}
}
