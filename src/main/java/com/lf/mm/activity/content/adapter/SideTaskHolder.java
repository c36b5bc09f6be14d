/*
 * Holds the image view of one side task row, stored in the row's tag.
 */
package com.lf.mm.activity.content.adapter;

import com.lf.view.tools.imagecache.MyImageView;

public final class SideTaskHolder {
	public MyImageView image;

	public SideTaskHolder(SideTaskAdapter adapter) {
	}
}
