/*
 * Callback MenuGallery calls when its base Gallery reports a single tap as handled.
 */
package com.lf.mm.activity.tools;

public interface SingleTapListener {
	public void onSingleTap();
}
