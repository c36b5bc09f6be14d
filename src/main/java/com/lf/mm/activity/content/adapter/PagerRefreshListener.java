/*
 * Retry hook for the ranking pager's failure view: refreshDatas sends empty message 1 to the
 * handler the pager was built with, and that handler does the reload.
 */
package com.lf.mm.activity.content.adapter;

import com.lf.mm.view.tools.DataRefreshable;

final class PagerRefreshListener implements DataRefreshable {
    private RankPagerAdapter pager;

    PagerRefreshListener(RankPagerAdapter rankPagerAdapter) {
        this.pager = rankPagerAdapter;
    }

    @Override
    public final void refreshDatas() {
        this.pager.handler.sendEmptyMessage(1);
    }
}
