/*
 * Stores an exchange-ranking item's picture in the adapter under the suffix "exchange". A null
 * download result is replaced by the default exchange image decoded from resources, so a bitmap is
 * stored in both cases.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.tool.R;

final class ExchangeImageCallback implements BitmapRequestCallBack {
    private RankingListAdapter fragment;
    private final ExchangeRankItem account;

    ExchangeImageCallback(RankingListAdapter fragment, ExchangeRankItem userInfo) {
        this.fragment = fragment;
        this.account = userInfo;
    }

    @Override
    public final void onResult(Bitmap bitmap, Object obj) {
        if (bitmap != null) {
            this.fragment.putBitmapWithSuffix(this.account, "exchange", bitmap);
        } else {
            this.fragment.putBitmapWithSuffix(this.account, "exchange", BitmapFactory.decodeResource(this.fragment.appContext.getResources(), R.drawable(this.fragment.appContext, "ssmm_image_exchange_default")));
        }
    }
}
