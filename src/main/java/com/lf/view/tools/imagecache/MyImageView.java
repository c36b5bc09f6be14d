/*
 * Shows a default drawable, then the bitmap BitmapBed loads for the latest address. Each request
 * binds its own address, and the callback draws only if that address still equals currentPath. A
 * reused view therefore ignores results for addresses it no longer shows.
 */
package com.lf.view.tools.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 先显示默认图，再通过 BitmapBed 加载网络图片到自身。
 * 列表里的行会被复用，所以只接受最后一次 setImagePath 的结果。
 */
public class MyImageView extends ImageView {

	private Drawable defaultDrawable;
	/** 当前要显示的地址，晚到的旧地址结果据此丢弃 */
	private String currentPath;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置默认图并立即显示；之前未完成的加载不再显示到本视图
	 */
	public void setImageDefault(Drawable drawable) {
		defaultDrawable = drawable;
		// Clearing currentPath makes every pending result fail the equals check.
		currentPath = null;
		setImageDrawable(drawable);
	}

	public void setImagePath(String url, String cacheDir) {
		currentPath = url;
		// Without a default drawable, the previous image stays until the new one arrives.
		if (defaultDrawable != null) {
			setImageDrawable(defaultDrawable);
		}
		BitmapBed.getInstance(getContext()).load(url, cacheDir).bindData(url).bitmap(new BitmapRequestCallBack() {
			@Override
			public void onResult(Bitmap bitmap, Object boundData) {
				if (bitmap != null && boundData != null && boundData.equals(currentPath)) {
					setImageBitmap(bitmap);
				}
			}
		});
	}
}
