/*
 * Paged goods list. showItems seeds the items and builds the adapter. After that, scrolling to the
 * last row or tapping the footer's retry text calls loadNextPage, which asks ExchangeManager for
 * pageSize goods starting at totalCount and appends those not already held. The loading and
 * hasMore flags allow at most one request in flight and stop paging once a page comes back short,
 * and the footer shows loading or failure in between. StoreRefreshListener uses failView and host
 * to reload after a failure.
 */
package com.lf.mm.activity.content.View.exchange;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.ExchangeManager;
import com.lf.mm.control.exchange.bean.GoodsItem;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.R;

import java.util.ArrayList;
import java.util.List;

public final class StoreExchangeFragment extends Fragment {

    // 已加载的项目数量
    int totalCount;

    // 上一次记录的项目数量
    private int lastPosition;

    /**
     * Raw list of GoodsItem shared with the adapter. It is created on the first addItems and only
     * ever appended to.
     */
    ArrayList items; // 项目

    // 每页的项目数量
    private int pageSize = 10;
    // 当前页的起始项目计数
    private int pageStart = 0;

    private ListView listView; // 列表
    GoodsAdapter adapter; // 项目适配器
    /**
     * True from sending a page request until either callback runs; loadNextPage returns early
     * while it is set.
     */
    boolean loading; // 是否正在加载
    /**
     * Turns false on a short page or in onScrolled, and from then on loadNextPage never requests
     * again.
     */
    private boolean hasMore = true; // 是否还有更多
    private View footerLoading; // 页脚 加载提示
    private TextView footerFailView; // 页脚 加载失败提示
    private View footerView; // 页脚
    private View rootView; // 本身root view
    DataRequestListener host; // 请求数据的宿主

    RequestFailView failView;

    // 列表滚动监听器
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // True when the last visible row is the last row, with the footer counted: rows 5 to
            // 14 of 15. onScroll fires often, so loadNextPage's flags keep this from sending
            // duplicate requests.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                loadNextPage();
            }

        }

    };

    // 列表项目点击
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        }

    };

    // 页脚重试监听器
    private View.OnClickListener footerRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            loadNextPage();
        }

    };

    // 刷新数据
    private DataRefreshable refreshListener = new StoreRefreshListener(this);

    // 显示页脚加载失败提示
    final void showFooterFailed() {
        // Shows the footer with its retry text, which calls loadNextPage when tapped.
        footerView.setVisibility(View.VISIBLE);
        footerFailView.setVisibility(View.VISIBLE);
        footerLoading.setVisibility(View.GONE);
    }

    // 加载下一页
    public void loadNextPage() {
        if (loading || !hasMore) {
            // 正在下载或已经没有更多，直接返回
            return;
        }
        // 判断是否有网络连接
        if (!NetWorkManager.getInstance(getActivity()).isConnect()) {
            showFooterFailed();
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        footerLoading.setVisibility(View.VISIBLE);
        footerFailView.setVisibility(View.GONE);

        // loading is set before the request and cleared in both callbacks. pageStart takes
        // totalCount, so holding 20 items asks for 20 to 29.
        loading = true;
        pageStart = totalCount;

        // 请求下一页数据
        ExchangeManager.getInstance(getActivity()).requestGoods(pageStart, pageSize,
                new ResultCallback() {

					@Override
                    public void onFailure(int status, String msg) {
                        loading = false;
                        showFooterFailed();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object result) {                        
                        ArrayList<GoodsItem> exchanges = (ArrayList<GoodsItem>) result;
                        // A null page or one shorter than pageSize ends paging and removes the
                        // footer. A full page keeps hasMore, so a final page of exactly 10 leads
                        // to one more request, which comes back short.
                        if ((exchanges == null) || (exchanges.size() < pageSize)) {
                            hasMore = false;
                            listView.removeFooterView(footerView);
                        }
                        // Empty and null pages add nothing but still reach the count update and
                        // loading reset below.
                        if ((exchanges != null) && (exchanges.size() > 0)) {
                            addItems(exchanges);
                        }
                        // a fragment restored with its activity gets no showItems, so no adapter
                        if (items != null)
                            totalCount = items.size();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        loading = false;
                    }
                });

    }

    // 新数量不足一页时移除页脚，不再加载更多
    protected final void onScrolled(int distance) {
        // If fewer than pageSize new items arrived since the last call, paging stops: lastPosition
        // 20 and distance 25 remove the footer. distance is kept for the next call.
        if (distance - lastPosition < pageSize) {
            // 移除页脚
            listView.removeFooterView(footerView);
            hasMore = false;
        }
        lastPosition = distance;
    }

    public final void showItems(Context context, ArrayList icpList) {
        // The list passes through PushBean.filterTasksByKey before merging, so duplicates of held
        // items are dropped.
        addItems(PushBean.filterTasksByKey("", icpList));
        // items is non-null after addItems, so the count and the new adapter reflect the merged
        // list; a later call replaces the adapter.
        totalCount = items.size();
        adapter = new GoodsAdapter(context, items);
        listView.setAdapter(adapter);
    }

    // 添加项目
    private void addItems(List exchanges) {
        if (items == null) {
            items = new ArrayList();
        }
        // 过滤已经存在的项目
        for (GoodsItem e : (List<GoodsItem>) exchanges) {
            // contains relies on GoodsItem.equals and scans the list linearly for each incoming
            // item.
            if (!items.contains(e)) {
                items.add(e);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException unless the activity implements DataRequestListener; host
        // serves StoreRefreshListener.
        this.host = (DataRequestListener) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        new LoadingDialog(getActivity(), this.getActivity().getString(
                        R.string(getActivity(), "exchange_mian_wait_message")), true, false);

        rootView = LayoutInflater.from(getActivity()).inflate(
                        R.layout(getActivity(), "ssmm_layout_exchange_store"), null);

        listView = (ListView) rootView.findViewById(R.id(getActivity(), "exchange_store_list"));

        // The footer is built once per fragment instance and reused when the view is recreated, so
        // its lookups and retry listener are set only then.
        if (footerView == null) {
            // 页脚
            footerView = LayoutInflater.from(getActivity()).inflate(
                            R.layout(getActivity(), "layout_footerview"), null);
            footerLoading = footerView.findViewById(R.id(getActivity(),
                    "footview_layout_loading"));
            footerFailView = (TextView) footerView.findViewById(R.id(getActivity(),
                    "footview_load_fail"));
            footerFailView.setOnClickListener(footerRetryListener);
        }
        // The footer is added here, before showItems sets the adapter, and stays hidden until
        // loadNextPage or a failure shows it.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(itemClickListener);

        // Starts hidden; StoreRefreshListener hides it again before asking the host to reload.
        failView = (RequestFailView) rootView.findViewById(R.id(getActivity(),
                "exchange_store_fail"));
        failView.setVisibility(View.GONE);
        failView.a(refreshListener);

        rootView.findViewById(R.id(getActivity(), "exchange_store_nogoods"));
        return rootView;
    }

}
