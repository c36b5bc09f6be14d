/*
 * Pager adapter over three prebuilt pages, each holding a ListView and a RequestFailView: page 0
 * lists exchange rankings, page 1 income and page 2 popular users. The pager owns the three data
 * lists and copies new contents into them. The per-page adapters, created on the first
 * instantiateItem and then kept, share those lists, so a set call followed by refreshAdapters
 * redraws the rows. Row taps go through per-page click listeners to the RankItemListener. Offline
 * with every list empty, a page shows its failure view instead.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.R;

import java.util.ArrayList;
import java.util.List;

public final class RankPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> datas;
    RankingListAdapter exchangeTab;
    /**
     * Handler supplied by the owner; PagerRefreshListener sends message 1 to it on retry.
     */
    Handler handler;
    IncomeRankAdapter incomeAdapter;
    /**
     * The list objects are kept for the pager's lifetime and only their contents change, so
     * references held by the page adapters stay valid.
     */
    private List<ExchangeRankItem> items;
    RankItemListener listener;
    PopularRankAdapter popularAdapter;
    private List<IncomeItem> secondItems;
    private List<FriendItem> thirdItems;

    public RankPagerAdapter(Context context, List<View> datas, Handler handler) {
        this.datas = datas;
        this.context = context;
        this.handler = handler;
        this.items = new ArrayList();
        this.secondItems = new ArrayList();
        this.thirdItems = new ArrayList();
    }

    public final List<ExchangeRankItem> getItems() {
        return this.items;
    }

    public final void setListener(RankItemListener rankItemListener) {
        this.listener = rankItemListener;
    }

    public final void setItems(List<ExchangeRankItem> list) {
        this.items.clear();
        this.items.addAll(list);
    }

    public final List<IncomeItem> getIncomeItems() {
        return this.secondItems;
    }

    public final void setIncomeItems(List<IncomeItem> list) {
        this.secondItems.clear();
        this.secondItems.addAll(list);
    }

    public final List<FriendItem> getPopularItems() {
        return this.thirdItems;
    }

    public final void setPopularItems(List<FriendItem> list) {
        this.thirdItems.clear();
        this.thirdItems.addAll(list);
    }

    /**
     * Each adapter is null until its page has been instantiated, and those are skipped.
     */
    public final void refreshAdapters() {
        if (this.exchangeTab != null) {
            this.exchangeTab.notifyDataSetChanged();
        }
        if (this.incomeAdapter != null) {
            this.incomeAdapter.notifyDataSetChanged();
        }
        if (this.popularAdapter != null) {
            this.popularAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView(this.datas.get(i));
    }

    @Override
    public final int getCount() {
        return this.datas.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged makes the ViewPager rebuild
        // every page through instantiateItem.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.datas.get(i);
        ListView listView = (ListView) view.findViewById(R.id(this.context, "layout_list"));
        RequestFailView requestFailView = (RequestFailView) view.findViewById(R.id(this.context, "ssmm_income_detail_layout_fail"));
        // Lists show when the network is connected or any of the three lists has data. Offline
        // with only income data, for example, all three pages still show their lists, and the
        // first page shows an empty one.
        if (NetWorkManager.getInstance(this.context).isConnect() || this.items.size() != 0 || this.secondItems.size() != 0 || this.thirdItems.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            requestFailView.setVisibility(View.GONE);
            // The position alone decides which adapter and click listener a page gets; positions
            // beyond 2 keep the list visible with no adapter set.
            if (i == 0) {
                if (this.exchangeTab == null) {
                    this.exchangeTab = new RankingListAdapter(this.context, 0, null);
                }
                // A new click listener is bound to this page view on each instantiation.
                listView.setOnItemClickListener(new FirstTabClickListener(this, view));
                this.exchangeTab.setItems(this.items);
                listView.setAdapter(this.exchangeTab);
            } else if (i == 1) {
                if (this.incomeAdapter == null) {
                    this.incomeAdapter = new IncomeRankAdapter(this.context, 0, null);
                }
                listView.setOnItemClickListener(new IncomeClickListener(this, view));
                this.incomeAdapter.setItems(this.secondItems);
                listView.setAdapter(this.incomeAdapter);
            } else if (i == 2) {
                if (this.popularAdapter == null) {
                    this.popularAdapter = new PopularRankAdapter(this.context, 0, null);
                }
                listView.setOnItemClickListener(new PopularClickListener(this, view));
                this.popularAdapter.setItems(this.thirdItems);
                listView.setAdapter(this.popularAdapter);
            }
        } else {
            // Offline with no data at all: the list is hidden and the failure view is shown.
            requestFailView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            requestFailView.a(new PagerRefreshListener(this));
        }
        ((ViewPager) viewGroup).addView(view);
        // The page view itself is the key object, which isViewFromObject matches by identity.
        return this.datas.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
