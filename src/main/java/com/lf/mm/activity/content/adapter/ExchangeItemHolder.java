/*
 * Groups the image and text views of one exchange-ranking row so they can be reached through a
 * single object.
 */
package com.lf.mm.activity.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ExchangeItemHolder {
    ImageView arrow;
    ImageView badge;
    ImageView icon;
    TextView subtitle;
    TextView title;

    ExchangeItemHolder(RankingListAdapter rankingController) {
    }
}
