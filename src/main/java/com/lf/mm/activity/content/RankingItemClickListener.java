/*
 * Handles item selection in the ranking lists by matching the view, by identity, against the
 * activity's tab views. Only the first tab acts: an ExchangeRankItem of type TYPE_SHAI_DAN opens
 * RankingListShaiDanActivity with its image URL and award. Selections in the second and third tabs
 * do nothing.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.view.View;

import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.activity.content.adapter.RankItemListener;

final class RankingItemClickListener implements RankItemListener
{

	private RankingListActivity activity;

	RankingItemClickListener(RankingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(View view, Object item)
	{
		// tabViews needs at least three entries, because get(1) and get(2) are reached whenever
		// the view is not the first tab.
		if (view == activity.tabViews.get(0))
		{
			// 兑换排行
			ExchangeRankItem h = (ExchangeRankItem) item;
			if (h.getType() == ExchangeRankItem.TYPE_SHAI_DAN)
			{
				Intent intent = new Intent(activity, RankingListShaiDanActivity.class);

				intent.putExtra("image_url", h.getImageUrl());
				// The receiving activity must read this exact key spelling, "awared".
				intent.putExtra("awared", h.getAwarded());
				activity.startActivity(intent);
			}
			
		}
		else if (view == activity.tabViews.get(1))
		{
			// 收益排行
		}
		else if (view == activity.tabViews.get(2))
		{
			// 人气排行
		}
		
	}
}
