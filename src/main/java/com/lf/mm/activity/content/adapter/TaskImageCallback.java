/*
 * Sets a downloaded task icon on the grid cell's ImageView; a null bitmap is ignored and the cell
 * keeps its current image.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class TaskImageCallback implements BitmapRequestCallBack {
  private final ImageView imageView;

  TaskImageCallback(GridTaskAdapter gridTaskAdapter, ImageView imageView2) {
    this.imageView = imageView2;
  }

  @Override
  public final void onResult(Bitmap data, Object state) {
    if (data != null) {
      this.imageView.setImageBitmap(data);
    }
  }
}
