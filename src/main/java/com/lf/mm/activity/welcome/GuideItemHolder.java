/*
 * Per-page view cache that GuideAdapter stores as the view tag. GuideActivity reads its image to
 * recycle bitmaps.
 */
package com.lf.mm.activity.welcome;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GuideItemHolder {
	public ImageView image;
	public LinearLayout operation;

	public GuideItemHolder(GuideAdapter adapter) {
	}
}
