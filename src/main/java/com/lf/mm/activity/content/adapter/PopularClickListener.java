/*
 * Handles taps in the popular page. It passes the page view and the friend item at the tapped
 * position in the popular adapter's list to the pager's RankItemListener, and skips the call when
 * none is set.
 */
package com.lf.mm.activity.content.adapter;

import android.view.View;
import android.widget.AdapterView;

final class PopularClickListener implements AdapterView.OnItemClickListener {
    private RankPagerAdapter pager;
    private final View itemView;

    PopularClickListener(RankPagerAdapter rankPagerAdapter, View view) {
        this.pager = rankPagerAdapter;
        this.itemView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.pager.listener != null) {
            this.pager.listener.onItemSelected(this.itemView, this.pager.popularAdapter.getItems().get(i));
        }
    }
}
