/*
 * Receives the result of one asynchronous bitmap load for a ranking row's exchange image and sets
 * it as the background of the given ImageView. A loaded bitmap is also put in the adapter's
 * iconCache under the key, the exchange image URL, so later getView calls use it directly. A null
 * result shows the default exchange drawable and caches nothing, so the next getView for that URL
 * starts a new load.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.tool.R;

final class RankingIconCallback implements BitmapRequestCallBack {
    private RankingListAdapter adapter;

    private final ImageView view;

    private final String key;

    RankingIconCallback(RankingListAdapter adapter, String key, ImageView exchageIcon) {
        this.adapter = adapter;
        this.key = key;
        this.view = exchageIcon;
    }

    @Override
	public final void onResult(Bitmap bit, Object obj) {
        if (bit != null) {
            adapter.iconCache.put(key, bit);
            view.setBackgroundDrawable(new BitmapDrawable(adapter.appContext
                    .getResources(), bit));
        } else {
            view.setBackgroundDrawable(adapter.appContext
                    .getResources()
                    .getDrawable(
                            R.drawable(adapter.appContext, "ssmm_image_exchange_default")));
        }
    }
}
