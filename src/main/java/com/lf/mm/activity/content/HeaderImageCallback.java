/*
 * Receives a loaded user header bitmap for BindPhoneActivity. It shows the result of
 * BitmapUtils.computeBitmap, built from the loaded image and the bitmap given at construction, in
 * the image_user_header view. A null load leaves the view unchanged.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lf.controler.tools.BitmapUtils;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class HeaderImageCallback implements BitmapRequestCallBack
{
	private BindPhoneActivity activity;
	private final Bitmap bitmap;

	HeaderImageCallback(BindPhoneActivity activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public final void onResult(Bitmap bitmap, Object tag)
	{
		if (bitmap != null)
		{
			final ImageView imageView = (ImageView) activity
					.findViewById(com.fentalix.tool.R.id(activity.context, "image_user_header"));
			// The parameter shadows the field, so this.bitmap is the constructor's image.
			imageView.setImageBitmap(BitmapUtils.computeBitmap(bitmap, this.bitmap));
		}
	}
}
