/*
 * Puts a downloaded income icon into the row's ImageView; a null result leaves the current image
 * as it is.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class IncomeIconCallback implements BitmapRequestCallBack {
  private final ImageView imageView;

  IncomeIconCallback(IncomeDetailAdapter incomeDetailAdapter, ImageView imageView2) {
    this.imageView = imageView2;
  }

  @Override
  public final void onResult(Bitmap data, Object state) {
    if (data != null) {
      this.imageView.setImageBitmap(data);
    }
  }
}
