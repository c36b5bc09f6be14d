/*
 * Puts the image requested by RankingListShaiDanActivity into its ImageView. The loading dialog is
 * dismissed whether or not a bitmap arrived, so a failed load still closes it.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lf.mm.view.tools.LoadingDialog;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class ShaiDanImageCallback implements BitmapRequestCallBack
{

	private final ImageView imageView;

	private final LoadingDialog loadingDialog;

	ShaiDanImageCallback(RankingListShaiDanActivity rankingListShaiDanActivity, ImageView imageView, LoadingDialog loadingDialog)
	{
		this.imageView = imageView;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public final void onResult(Bitmap source, Object tag)
	{
		if (null != source)
		{
			this.imageView.setImageBitmap(source);
		}

		this.loadingDialog.dismiss();
	}
}
