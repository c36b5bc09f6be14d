/*
 * Handler that refreshes the ranking adapter once list data changes. Message what 2 first ends the
 * pull-to-refresh on the AutoListView passed as msg.obj and then notifies the adapter. What 1 only
 * notifies, and other codes are ignored.
 */
package com.lf.mm.activity.content;

import android.os.Handler;
import android.os.Message;

import com.lf.mm.view.tools.AutoListView;

final class RankingListHandler extends Handler
{

	private RankingListActivity activity;

	RankingListHandler(RankingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 2:
				// 下拉刷新完成
				AutoListView listView = (AutoListView) msg.obj;
				listView.onRefreshComplete();
				activity.rankingAdapter.notifyDataSetChanged();
				break;
			case 1:
				activity.rankingAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}
}
