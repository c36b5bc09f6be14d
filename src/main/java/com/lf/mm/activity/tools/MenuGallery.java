/*
 * Returning false from onFling and onScroll keeps the base Gallery from moving on swipes.
 * onSingleTapUp forwards taps the base class reports as handled to the listener stored by
 * setTapListener.
 */
package com.lf.mm.activity.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 不响应滑动的Gallery，单击时通知监听器
 */
public class MenuGallery extends Gallery {

	private SingleTapListener tapListener;
	
	public MenuGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setTapListener(SingleTapListener tapListener) {
		this.tapListener=tapListener;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean hit=super.onSingleTapUp(e);
		if(hit){
			// setTapListener must have been called before a handled tap arrives, because the
			// listener is called without a null check.
			tapListener.onSingleTap();
		}
		return hit;
	}
}
