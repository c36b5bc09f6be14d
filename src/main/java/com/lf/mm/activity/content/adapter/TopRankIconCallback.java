/*
 * Builds the avatar for an income-ranking row. A downloaded bitmap is scaled to 100x100 and
 * combined with a mask through BitmapUtils.computeBitmap, while a null download falls back to the
 * default head drawable. When the item is the first, second or third entry of the adapter's list,
 * a place badge is drawn into the top-right corner of a new bitmap. The result is stored under the
 * item with putBitmap.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lf.controler.tools.BitmapUtils;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.tool.R;

final class TopRankIconCallback implements BitmapRequestCallBack {
    private IncomeRankAdapter rankFragment;
    private final IncomeItem user;

    TopRankIconCallback(IncomeRankAdapter incomeRankAdapter, IncomeItem incomeItem) {
        this.rankFragment = incomeRankAdapter;
        this.user = incomeItem;
    }

    @Override
    public final void onResult(Bitmap bitmap, Object obj) {
        Bitmap icon;
        if (bitmap != null) {
            Bitmap mask = BitmapFactory.decodeResource(this.rankFragment.context.getResources(), R.drawable(this.rankFragment.context, "ssmm_image_screenshot_mask"));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            icon = BitmapUtils.computeBitmap(scaled, mask);
            // createScaledBitmap can return the source itself when no scaling is needed, so only a
            // separate copy is recycled and the downloaded bitmap is left alone.
            if (scaled != bitmap) {
                scaled.recycle();
            }
            // The mask is only needed by computeBitmap and is released afterwards.
            mask.recycle();
        } else {
            icon = BitmapFactory.decodeResource(this.rankFragment.context.getResources(), R.drawable(this.rankFragment.context, "ssmm_image_user_head"));
        }
        // the first three places get a rank badge
        Bitmap badge = this.rankFragment.items.get(0) == this.user ? BitmapFactory.decodeResource(this.rankFragment.context.getResources(), R.drawable(this.rankFragment.context, "ssmm_image_toplist_one")) : this.rankFragment.items.get(1) == this.user ? BitmapFactory.decodeResource(this.rankFragment.context.getResources(), R.drawable(this.rankFragment.context, "ssmm_image_toplist_two")) : this.rankFragment.items.get(2) == this.user ? BitmapFactory.decodeResource(this.rankFragment.context.getResources(), R.drawable(this.rankFragment.context, "ssmm_image_toplist_three")) : null;
        if (badge != null) {
            if (icon == null) {
                icon = BitmapFactory.decodeResource(this.rankFragment.context.getResources(), R.drawable(this.rankFragment.context, "ssmm_image_user_head"));
            }
            int width = icon.getWidth();
            int height = icon.getHeight();
            // The badge is a square a quarter of the icon's width: for a 100-pixel icon it is 25
            // pixels, drawn into the rectangle from (75,0) to (100,25).
            int i = width / 4;
            // The icon is copied onto a fresh ARGB_8888 bitmap, so the badge is drawn on the copy
            // rather than on the icon itself.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(icon, 0.0f, 0.0f, null);
            Rect rect = new Rect(width - i, 0, width, i);
            canvas.drawBitmap(badge, null, rect, null);
            canvas.save(31);
            canvas.restore();
            this.rankFragment.putBitmap(this.user, result);
            return;
        }
        this.rankFragment.putBitmap(this.user, icon);
    }
}
