/*
 * Builds the avatar for an exchange-ranking item and stores it in the adapter under the item with
 * the suffix "icon". A downloaded bitmap is scaled to 100x100 and combined with a mask bitmap
 * through BitmapUtils.computeBitmap. A null download stores the default user-head drawable
 * instead.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lf.controler.tools.BitmapUtils;
import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.tool.R;

final class ExchangeIconCallback implements BitmapRequestCallBack {
    private RankingListAdapter fragment;
    private final ExchangeRankItem account;

    ExchangeIconCallback(RankingListAdapter fragment, ExchangeRankItem userInfo) {
        this.fragment = fragment;
        this.account = userInfo;
    }

    @Override
    public final void onResult(Bitmap bitmap, Object obj) {
        if (bitmap != null) {
            Bitmap mask = BitmapFactory.decodeResource(this.fragment.appContext.getResources(),
                    R.drawable(this.fragment.appContext, "ssmm_image_screenshot_mask"));
            this.fragment.putBitmapWithSuffix(this.account, "icon",
                    BitmapUtils.computeBitmap(Bitmap.createScaledBitmap(bitmap, 100, 100, true), mask));
            // The mask is decoded for each call and recycled once computeBitmap has returned.
            mask.recycle();
            return;
        }
        this.fragment.putBitmapWithSuffix(this.account, "icon",
                BitmapFactory.decodeResource(this.fragment.appContext.getResources(),
                        R.drawable(this.fragment.appContext, "ssmm_image_user_head")));
    }
}
