/*
 * Converts dp to whole pixels using the display density of the context's resources.
 */
package com.lf.view.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸单位换算
 */
public final class UnitConvert {

	private UnitConvert() {
	}

	/**
	 * dp 转为当前屏幕的像素，四舍五入
	 */
	public static int DpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 1.5 dp at density 1.5 gives 2.25, which becomes 2 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
