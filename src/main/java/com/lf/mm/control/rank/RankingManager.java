/*
 * Keeps one process-wide manager bound to the application context. It owns a RankingRepository and
 * sorts the repository's three lists after every load. refresh and requestData start the same
 * fetch and differ only in the pair of broadcast actions. On success, RankingResult reloads and
 * sorts before broadcasting, so receivers read sorted lists. On failure it broadcasts without
 * touching the lists.
 */
package com.lf.mm.control.rank;

import android.content.Context;
import android.content.Intent;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：排行榜（兑换、收益、人气）。列表来自本地缓存，refresh/requestData 从服务器更新并广播结果。
 * 收益榜按收益从高到低，人气榜按徒弟数从多到少，兑换榜按时间从新到旧。
 */
public final class RankingManager {

	/** 排行榜列表已更新，可以显示 */
	public static final String ACTION_RANKING_REFRESH = "com.lf.linghua.ranking.refresh";

	/** 后台更新排行榜失败，列表未变 */
	public static final String ACTION_RANKING_UPDATE = "com.lf.linghua.ranking.update";

	/** requestData 成功 */
	public static final String ACTION_REQUEST_SUCCESS = "com.lf.linghua.ranking.request.success";

	/** requestData 失败 */
	public static final String ACTION_REQUEST_FAILED = "com.lf.linghua.ranking.request.failed";

	/**
	 * Created lazily under the class lock in getInstance and never cleared.
	 */
	private static RankingManager instance;

	private Context context;

	private RankingRepository repository;

	private RankingManager(Context context) {
		this.context = context;
		repository = new RankingRepository(context);
		// Loading from the cache here means the getters have data before any network fetch.
		load();
	}

	public static synchronized RankingManager getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so the singleton does not hold on to an activity.
			// Later calls ignore their context argument.
			instance = new RankingManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：后台更新排行榜：成功时广播 ACTION_RANKING_REFRESH，失败时广播 ACTION_RANKING_UPDATE
	 */
	public void refresh() {
		repository.fetchRanking(new RankingResult(this, ACTION_RANKING_REFRESH, ACTION_RANKING_UPDATE));
	}

	/**
	 * 描述：请求排行榜：成功时广播 ACTION_REQUEST_SUCCESS，失败时广播 ACTION_REQUEST_FAILED
	 */
	public void requestData() {
		repository.fetchRanking(new RankingResult(this, ACTION_REQUEST_SUCCESS, ACTION_REQUEST_FAILED));
	}

	public List getExchangeRankList() {
		return repository.getOrders();
	}

	public List getIncomeRankList() {
		return repository.getIncomes();
	}

	public List getFriendRankList() {
		return repository.getFriends();
	}

	/**
	 * 描述：从缓存读取并排序三个列表
	 */
	void load() {
		// Reads the cache first; the sorts below then order whatever the repository getters
		// return.
		repository.loadAll();
		Collections.sort(repository.getOrders(), new Comparator<ExchangeRankItem>() {
			@Override
			public int compare(ExchangeRankItem a, ExchangeRankItem b) {
				// The arguments are reversed so larger times come first, and rows with a missing
				// time (0) go last.
				return Long.compare(b.getTime(), a.getTime());
			}
		});
		Collections.sort(repository.getIncomes(), new Comparator<IncomeItem>() {
			@Override
			public int compare(IncomeItem a, IncomeItem b) {
				// Amounts are parsed through amount(), so "12.5", "3" and "abc" sort as 12.5, then
				// 3, then the unparsable one as 0.
				return Double.compare(amount(b.getIncome()), amount(a.getIncome()));
			}
		});
		Collections.sort(repository.getFriends(), new Comparator<FriendItem>() {
			@Override
			public int compare(FriendItem a, FriendItem b) {
				// Subtracting a from b gives descending counts, for example 7 before 4 before 0.
				return b.getPeopleCount() - a.getPeopleCount();
			}
		});
	}

	private static double amount(String income) {
		try {
			return Double.parseDouble(income);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Carries the two actions for one fetch. The intents carry no extras, so receivers learn only
	 * whether it succeeded or failed.
	 */
	static final class RankingResult implements ResultCallback {

		private final RankingManager manager;
		private final String successAction;
		private final String failAction;

		RankingResult(RankingManager manager, String successAction, String failAction) {
			this.manager = manager;
			this.successAction = successAction;
			this.failAction = failAction;
		}

		@Override
		public void onResult(Object result) {
			// The result object is ignored; reloading before the broadcast lets receivers read the
			// fresh, sorted lists.
			manager.load();
			manager.context.sendBroadcast(new Intent(successAction));
		}

		@Override
		public void onResult(int code, String msg) {
			// The code and message are dropped, and the lists stay as they were.
			manager.context.sendBroadcast(new Intent(failAction));
		}
	}
}
