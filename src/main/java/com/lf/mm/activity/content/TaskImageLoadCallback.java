/*
 * Adds each loaded task image to TaskImagePreActivity's bitmaps list, then sets it on every
 * ImageView whose tag equals the request tag. A null bitmap is ignored, and views that don't match
 * are left alone.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;

import java.util.Iterator;

final class TaskImageLoadCallback implements BitmapRequestCallBack
{
	private TaskImagePreActivity activity;

	TaskImageLoadCallback(TaskImagePreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResult(Bitmap bitmap, Object tag)
	{
		if (bitmap == null)
			return;
		activity.bitmaps.add(bitmap);
		Iterator<ImageView> iterator = activity.imageViews.iterator();
		do
		{
			if (!iterator.hasNext())
				return;
			ImageView imageView = (ImageView) iterator.next();
			// Each view's tag must be a non-null String, or the cast or the equals call fails.
			if (((String) imageView.getTag()).equals((String)tag))
			{
				imageView.setImageBitmap(bitmap);
			}
		} while (true);
	}
}
