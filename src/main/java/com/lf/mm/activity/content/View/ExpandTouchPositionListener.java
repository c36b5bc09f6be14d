/*
 * Records where a tap went down and came up. It writes straight into the fields of the owning
 * ExpandTaskInfoView so its click handler can read them, and it never consumes an event.
 */
package com.lf.mm.activity.content.View;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**获取touch的坐标位置*/
final class ExpandTouchPositionListener implements View.OnTouchListener {
	private ExpandTaskInfoView owner;

	ExpandTouchPositionListener(ExpandTaskInfoView mainPageView) {
		this.owner = mainPageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Coordinates are relative to the touched view. The up position is stored before the click
		// is dispatched, so onClick sees the up position of the same tap.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The int cast drops the fraction, so 12.7 pixels is stored as 12.
			owner.downX = (int) event.getX();
			owner.downY = (int) event.getY();
			Log.d("ExpandTaskInfoView", "down_x-->"+owner.downX);
			Log.d("ExpandTaskInfoView", "down_y-->"+owner.downY);
			break;
		case MotionEvent.ACTION_UP:
			owner.upX = (int) event.getX();
			owner.upY = (int) event.getY();
			Log.d("ExpandTaskInfoView", "up_x-->"+owner.upX);
			Log.d("ExpandTaskInfoView", "up_y-->"+owner.upY);
			break;
		// Moves are ignored; only the two endpoints are kept.
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return false;// 返回false，以便继续处理onclick事件
	}
}
