/*
 * Masks an image to a shape by drawing it with SRC_IN over the mask, and saves bitmaps as PNG
 * files.
 */
package com.lf.controler.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts images to a mask shape and writes them to files.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	/**
	 * A new bitmap the size of the mask: src scaled to it and kept only where the mask is
	 * opaque. Callers recycle the mask afterwards, so the result shares nothing with it.
	 */
	public static Bitmap computeBitmap(Bitmap src, Bitmap mask) {
		// Without a usable mask the source comes back unchanged, and that source may itself be
		// null.
		if (src == null || mask == null || mask.isRecycled())
			return src;
		int width = mask.getWidth();
		int height = mask.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// The mask is drawn first so that its alpha decides where the source survives.
		canvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The whole source is stretched to the mask's size without keeping its aspect ratio: a
		// 300×200 source over a 100×100 mask is squeezed to 100×100.
		canvas.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), new Rect(0, 0, width, height), paint);
		return result;
	}

	/** Writes the bitmap as PNG; false when it could not be written. */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null || bitmap.isRecycled())
			return false;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// PNG is lossless, so the quality value 100 has no effect; compress reports whether
			// the write worked.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
