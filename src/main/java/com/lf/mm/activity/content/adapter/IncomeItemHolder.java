/*
 * Groups the rank, avatar, name, time and info views of one income-ranking row so they can be
 * reached through a single object.
 */
package com.lf.mm.activity.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IncomeItemHolder {
    TextView index;
    ImageView icon;
    TextView name;
    TextView time;
    TextView info;

    IncomeItemHolder(IncomeRankAdapter rankingController) {
    }
}
