// Stand-in for the Umeng social (U-Share) SDK: an image attached to a share, from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	private final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
