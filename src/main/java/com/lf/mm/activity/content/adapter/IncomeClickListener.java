/*
 * Handles taps in the income page. It passes the page view and the income item at the tapped
 * position in the income adapter's list to the pager's RankItemListener. It does nothing when no
 * listener is registered.
 */
package com.lf.mm.activity.content.adapter;

import android.view.View;
import android.widget.AdapterView;

final class IncomeClickListener implements AdapterView.OnItemClickListener {
    private RankPagerAdapter pager;
    private final View itemView;

    IncomeClickListener(RankPagerAdapter rankPagerAdapter, View view) {
        this.pager = rankPagerAdapter;
        this.itemView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.pager.listener != null) {
            this.pager.listener.onItemSelected(this.itemView, this.pager.incomeAdapter.getItems().get(i));
        }
    }
}
