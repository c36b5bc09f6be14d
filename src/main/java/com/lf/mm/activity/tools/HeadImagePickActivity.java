/*
 * Short-lived activity that opens the system content picker for an image, decodes the chosen one
 * at reduced size, gives the bitmap (or null) to the ShotShareHelper singleton and then finishes.
 */
package com.lf.mm.activity.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Window-less step of ShotShareHelper.selectHeadImage: opens the picture picker and hands the
 * picked picture, scaled down to at most 300 px, back to the helper.
 */
public class HeadImagePickActivity extends Activity {
	private static final int REQUEST_PICK = 1;
	private static final int MAX_SIDE = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when the activity is recreated, so a configuration change does not open a second
		// picker; the first picker's result still arrives in onActivityResult.
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			bitmap = decode(data.getData());
		}
		// Called on every outcome, cancel included, so the helper's pending callback is always
		// cleared.
		ShotShareHelper.getInstance(this).deliverHeadImage(bitmap);
		finish();
	}

	private Bitmap decode(Uri uri) {
		try {
			// The first pass reads only the size, so a large picture is never fully decoded; the
			// stream is then opened again because the first one has been consumed.
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// Doubles the sample size while the longer side would stay at or above 300: for
			// 4000x3000 it stops at 8 (4000/16 = 250 < 300), which decodes about 500x375.
			while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}
			// Exact scaling comes next: 500x375 times 0.6 gives 300x225, while a picture already
			// at most 300 keeps scale 1 and is not copied.
			float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
			if (scale < 1f) {
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
						Math.round(bitmap.getHeight() * scale), true);
			}
			return bitmap;
		} catch (IOException e) {
			// A URI that cannot be read yields null, which the helper treats the same as a cancel.
			e.printStackTrace();
			return null;
		}
	}
}
