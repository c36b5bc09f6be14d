/*
 * Receives the head image the user picked, already scaled to at most 300 px on its longer side.
 */
package com.lf.mm.activity.tools;

import android.graphics.Bitmap;

/**
 * Receives the head image the user picked through ShotShareHelper.selectHeadImage.
 */
public interface ImageLoadCallback {
	/**
	 * Called only with a non-null bitmap, from HeadImagePickActivity.onActivityResult on the main
	 * thread.
	 */
	void onAvatarLoaded(Bitmap avatar);
}
