/*
 * Takes the avatar bitmap from the image cache and, when one arrives, shows it in the owning
 * card's header image after combining it with the card's mask bitmap.
 */
package com.lf.mm.activity.content.View;

import android.graphics.Bitmap;

import com.lf.controler.tools.BitmapUtils;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class HeaderImageCallback implements BitmapRequestCallBack {
	private UserInfoCard owner;
	HeaderImageCallback(UserInfoCard owner){this.owner=owner;}
	
	@Override
	public final void onResult(Bitmap bt, Object mark) {
		if (bt != null) {
			owner.headerImage.setImageBitmap(BitmapUtils.computeBitmap(bt, owner.maskBitmap));
		}
	}

}
