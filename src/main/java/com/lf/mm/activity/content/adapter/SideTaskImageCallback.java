/*
 * Stores each loaded side task bitmap in the adapter under the bound key. Portrait images are
 * first cropped to a centred square, and null results are dropped.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class SideTaskImageCallback implements BitmapRequestCallBack {
    private SideTaskAdapter adapter;

    SideTaskImageCallback(SideTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public final void onResult(Bitmap bitmap, Object obj) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width < height) {
                // For a 100 by 160 bitmap the crop starts at y = 30 and keeps a 100 by 100 square.
                // Landscape and square bitmaps are stored as they are.
                Bitmap nbitmap = Bitmap.createBitmap(bitmap, 0, ((height - width) / 2), width, width);
                adapter.putBitmap(obj.toString(), nbitmap);
            } else {
                adapter.putBitmap(obj.toString(), bitmap);
            }
        }
    }
}
