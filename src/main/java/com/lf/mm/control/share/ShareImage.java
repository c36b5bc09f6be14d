/*
 * Builds the Umeng image once from a drawable resource. getImage is package-private, so only this
 * package touches the Umeng type.
 */
package com.lf.mm.control.share;

import android.content.Context;

import com.umeng.socialize.media.UMImage;

/**
 * 描述：分享附带的图片（图片资源）
 */
public class ShareImage {

	private final UMImage image;

	public ShareImage(Context context, int drawableRes) {
		image = new UMImage(context, drawableRes);
	}

	UMImage getImage() {
		return image;
	}
}
