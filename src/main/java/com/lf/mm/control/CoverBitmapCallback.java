/*
 * Receives the loaded cover bitmap for the manager's current task, keeps it on the manager for
 * getCoverBitmap and passes it to the shared SaverBitmapHolder.
 */
package com.lf.mm.control;

import android.graphics.Bitmap;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.screensaver.view.saver.SaverBitmapHolder;

final class CoverBitmapCallback
  implements BitmapRequestCallBack
{
  private TaskControlManager manager;

  CoverBitmapCallback(TaskControlManager paramTaskControlManager)
  {
    this.manager = paramTaskControlManager;
  }

  @Override
  public final void onResult(Bitmap paramBitmap, Object paramObject)
  {
    this.manager.coverBitmap = paramBitmap;
    // Reads the manager's static context, so the manager must already exist when the image
    // arrives.
    SaverBitmapHolder.getInstance(TaskControlManager.sContext).setBitmap(paramBitmap);
  }
}
