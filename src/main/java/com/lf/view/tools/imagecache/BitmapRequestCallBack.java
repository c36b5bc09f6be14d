package com.lf.view.tools.imagecache;

import android.graphics.Bitmap;

/**
 * 图片加载结果。总在主线程回调；加载失败时 bitmap 为 null。
 */
public interface BitmapRequestCallBack {

	/**
	 * @param bitmap 加载到的图片，失败为 null
	 * @param boundData 请求时 bindData 传入的对象，没有则为 null
	 */
	void onResult(Bitmap bitmap, Object boundData);
}
