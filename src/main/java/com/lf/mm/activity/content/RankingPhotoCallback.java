/*
 * Shows an image-cache result in an ImageView of the ranking screen after masking it with a
 * drawable named by the tool R helper. A null result leaves the view unchanged.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lf.controler.tools.BitmapUtils;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class RankingPhotoCallback implements BitmapRequestCallBack
{

	private RankingListActivity activity;
	private final ImageView imageView;

	RankingPhotoCallback(RankingListActivity activity, ImageView imageView)
	{
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onResult(Bitmap source, Object tag)
	{
		Bitmap mask = null;
		if (null != source)
		{
			// The mask is decoded again for each result and recycled as soon as computeBitmap
			// returns, so no mask bitmap is kept between results.
			mask = BitmapFactory.decodeResource(activity.getResources(), com.fentalix.tool.R.drawable(activity.getApplicationContext(), "ssmm_image_screenshot_mask"));
			this.imageView.setImageBitmap(BitmapUtils.computeBitmap(source, mask));
			mask.recycle();
		}
	}
}
