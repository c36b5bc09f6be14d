/*
 * Hosts the plaza feed. It inflates the feed layout and fills its XListView through a PlazaAdapter
 * over a MainPageView. When b() is invoked, it reloads everything. When MainPageView reports a
 * finished refresh, PlazaRefreshCallback posts a DelayedRefreshTask on the shared handler.
 */
package com.lf.mm.activity.content.View;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lf.mm.activity.content.adapter.PlazaAdapter;
import com.fentalix.tool.R;

import me.maxwin.view.XListView;

/**动态列表*/
public final class PlazaListView extends RelativeLayout implements me.maxwin.view.b{
	/**ssmm_include_mainactivity_main_view_item中的布局*/
	private View contentView;
	Handler handler;
	private MainPageView aggregater;

	/**
	 * The handler must be non-null, since the refresh callback posts to it.
	 */
	public PlazaListView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		contentView = LayoutInflater.from(getContext()).inflate(R.layout(getContext(), "ssmm_include_mainactivity_main_view_item"), null);
		addView(contentView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView = (XListView) contentView.findViewById(R.id(getContext(), "plaza_community_listview"));
		listView.a(this);
		
		// MainPageView gets the same handler and a callback pointing back to this view, so a
		// finished refresh reaches this view's list.
		aggregater = new MainPageView(getContext(), this.handler, new PlazaRefreshCallback(this));
		PlazaAdapter adapter = new PlazaAdapter(aggregater);
		listView.setAdapter(adapter);
		listView.b();
	}
	public MainPageView getAggregater() {
		return aggregater;
	}
	@Override
	public void b() {
		aggregater.refreshAll();
	}
	
	/**
	 * Assigned in the constructor; because it has no initializer, declaring it down here does not
	 * reset that value.
	 */
	XListView listView;
}
