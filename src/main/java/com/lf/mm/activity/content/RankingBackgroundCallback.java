/*
 * Sets an image-cache result as the background of the given ImageView in the ranking screen. The
 * bitmap is wrapped in a BitmapDrawable built with the activity's resources so the screen density
 * applies. A null bitmap leaves the background unchanged.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class RankingBackgroundCallback implements BitmapRequestCallBack
{

	private RankingListActivity activity;
	private final ImageView imageView;

	RankingBackgroundCallback(RankingListActivity activity, ImageView imageView)
	{
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onResult(Bitmap source, Object tag)
	{
		if (null != source)
		{
			imageView.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), source));
		}
	}
}
