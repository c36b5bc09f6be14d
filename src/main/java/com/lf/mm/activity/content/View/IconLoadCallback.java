/*
 * Receives the loaded icon bitmap for ExpandTaskInfoView. With no target view, it fills the
 * owner's iconView and tags it true so recycleIcon will free the bitmap. The tag is set even when
 * no bitmap arrived.
 */
package com.lf.mm.activity.content.View;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;

/**加载图标*/
final class IconLoadCallback implements BitmapRequestCallBack {
	/**显示图片的iconview*/
	private final ImageView targetView;
	private ExpandTaskInfoView owner;
	
	IconLoadCallback(ExpandTaskInfoView taskView, ImageView targetView) {
		this.owner = taskView;
		this.targetView = targetView;
	}

	@Override
	public void onResult(Bitmap response, Object bindData) {
		if(targetView == null){
			if(response != null){
				owner.iconView.setImageBitmap(response);;
			}
			/**true表示需要回收*/
			owner.iconView.setTag(true);
		}else if(targetView.getVisibility()!=View.VISIBLE){
			if (response != null){
				targetView.setImageBitmap(response);
			}
		}
	}
	
}
