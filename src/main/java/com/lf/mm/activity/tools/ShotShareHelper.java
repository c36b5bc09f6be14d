/*
 * Application-wide singleton with two jobs. selectHeadImage stores one callback and starts
 * HeadImagePickActivity, which later calls deliverHeadImage with the picked bitmap. share writes a
 * bitmap to a JPEG file and opens the system share chooser for it. The helper holds only the
 * application context, so every activity it starts needs FLAG_ACTIVITY_NEW_TASK. The stored
 * callback is the only state that links the two halves of a pick.
 */
package com.lf.mm.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lf.mm.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a head image from the phone's pictures, and shares screenshots with the apps the user
 * chooses.
 */
public final class ShotShareHelper {
	private static ShotShareHelper instance;

	private final Context context;
	/**
	 * Only one pick can wait at a time: a second selectHeadImage before delivery replaces the
	 * first callback, and the first one then never fires.
	 */
	private ImageLoadCallback pendingCallback;

	private ShotShareHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ShotShareHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ShotShareHelper(context);
		}
		return instance;
	}

	/**
	 * Lets the user pick a picture; the callback gets it once picked, and is dropped if the user
	 * backs out.
	 */
	public void selectHeadImage(ImageLoadCallback callback) {
		pendingCallback = callback;
		Intent intent = new Intent(context, HeadImagePickActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Hands the picked picture to the waiting callback; null means nothing was picked. */
	void deliverHeadImage(Bitmap bitmap) {
		ImageLoadCallback callback = pendingCallback;
		// Cleared before calling out, so a callback that starts a new pick does not have its new
		// callback wiped afterwards.
		pendingCallback = null;
		if (callback != null && bitmap != null) {
			callback.onAvatarLoaded(bitmap);
		}
	}

	/** Saves the screenshot and offers it to the apps that can share a picture. */
	public void share(Bitmap shot) {
		if (shot == null) {
			return;
		}
		File dir = new File(new StoragePaths(context).getShaidanDir());
		dir.mkdirs();
		// The millisecond time stamp keeps successive shares from overwriting each other's files;
		// nothing here deletes old files.
		File file = new File(dir, "shot_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			// If the folder could not be created, this throws and the catch ends the share without
			// showing a chooser.
			out = new FileOutputStream(file);
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/jpeg");
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		Intent chooser = Intent.createChooser(send, "\u5206\u4eab\u5230");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
