/*
 * Turns a ranking friend's downloaded avatar into the finished list icon and stores it in
 * PopularRankAdapter through putBitmap. A received bitmap is scaled to 100 by 100 and clipped with
 * the mask image; a null result falls back to the default head image. The first three list
 * entries, matched by identity, also get a rank badge drawn over the avatar's top-right corner.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lf.controler.tools.BitmapUtils;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.tool.R;

final class TopListIconCallback implements BitmapRequestCallBack {
  private PopularRankAdapter adapter;
  private final FriendItem item;

  TopListIconCallback(PopularRankAdapter contentListAdapter, FriendItem topListItem) {
    this.adapter = contentListAdapter;
    this.item = topListItem;
  }

  @Override
  public final void onResult(Bitmap bitmap, Object state) {
    Bitmap decodeStream;
    Bitmap bitmap2;
    Bitmap bitmap3 = null;
    if (bitmap != null) {
      // The mask is decoded on each call and recycled right after computeBitmap, so it is never
      // shared between icons.
      Bitmap decodeResource = BitmapFactory.decodeResource(this.adapter.context.getResources(), R.drawable(this.adapter.context, "ssmm_image_screenshot_mask"));
      decodeStream = BitmapUtils.computeBitmap(Bitmap.createScaledBitmap(bitmap, 100, 100, true), decodeResource);
      decodeResource.recycle();
    } else {
      decodeStream = BitmapFactory.decodeResource(this.adapter.context.getResources(), R.drawable(this.adapter.context, "ssmm_image_user_head"));
    }
    // the first three entries of the list get a rank badge
    if (this.adapter.items.get(0) == this.item) {
      bitmap3 = BitmapFactory.decodeResource(this.adapter.context.getResources(), R.drawable(this.adapter.context, "ssmm_image_toplist_one"));
      bitmap2 = decodeStream;
    } else if (this.adapter.items.get(1) == this.item) {
      bitmap3 = BitmapFactory.decodeResource(this.adapter.context.getResources(), R.drawable(this.adapter.context, "ssmm_image_toplist_two"));
      bitmap2 = decodeStream;
    } else if (this.adapter.items.get(2) == this.item) {
      bitmap3 = BitmapFactory.decodeResource(this.adapter.context.getResources(), R.drawable(this.adapter.context, "ssmm_image_toplist_three"));
      bitmap2 = decodeStream;
    } else {
      bitmap2 = decodeStream;
    }
    if (bitmap3 != null) {
      // Falls back to the default head image if the avatar bitmap is null before drawing.
      if (bitmap2 == null) {
        bitmap2 = BitmapFactory.decodeResource(this.adapter.context.getResources(), R.drawable(this.adapter.context, "ssmm_image_user_head"));
      }
      int width = bitmap2.getWidth();
      int height = bitmap2.getHeight();
      // The badge fills a square in the top-right corner, one quarter of the width on a side, e.g.
      // width 100 gives i = 25 and the rect (75, 0, 100, 25).
      int i = width / 4;
      Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
      canvas.drawBitmap(bitmap3, null, new Rect(width - i, 0, width, i), null);
      canvas.save(31);
      canvas.restore();
      this.adapter.putBitmap(this.item, createBitmap);
      return;
    }
    // Entries past the third are stored without a badge.
    this.adapter.putBitmap(this.item, bitmap2);
  }
}
