/*
 * Caches ranking data as one raw JSON file under the storage root, in a .ranklist folder named by
 * package. fetchRanking downloads fresh data through DownloadCenter with a RankingCallback bound
 * to this repository, and saveRanking writes the whole JSON to the cache. Each load method
 * re-reads that file and parses one list from it. The getters return null until the matching load
 * has run.
 */
package com.lf.mm.control.rank;

import android.content.Context;

import com.lf.controler.tools.SaveTime;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;
import com.lf.mm.storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankingRepository {
	private Context context;
	// 排行榜数据的本地缓存文件
	File cacheFile;
	
	private List friends;
	
	private List incomes;
	
	private List orders;
	
	public RankingRepository(Context context) {
		this.context = context;
		
		StoragePaths paths = new StoragePaths(context);
		
		File file;
		
		String packageName = context.getPackageName();
		
		file = new File(paths.getRootPath(), ".ranklist" + File.separator
				+ packageName + File.separator + "raw");
		
		// Creates the missing folders so later writes to the cache can succeed; the file itself is
		// not created here.
		file.getParentFile().mkdirs();
		
		cacheFile = file;
	}

	/**
	 * Writes the whole JSON text to the cache file that the load methods parse.
	 */
	static void saveRanking(RankingRepository repository, JSONObject json) throws IOException {
		PushBean.writeStringToFile(json.toString(), repository.cacheFile, false);
	}

	/**
	 * 从缓存文件读取兑换排行列表
	 */
	final void loadOrders() {
		// Fills a local list and assigns it only at the end, so a missing file or bad JSON leaves
		// an empty list rather than null.
		List orders = new ArrayList();
		
		try {
			String content = PushBean.readFileToString(cacheFile);
			
			JSONObject json = new JSONObject(content);
			
			JSONArray array = json.getJSONArray("orderList");
			
			int length = array.length();
			
			for(int i = 0; i < length; i++) {
				// A failing element is skipped and the rest kept: if element 2 of 5 fails, 4 items
				// are loaded.
				try {
					JSONObject object = array.getJSONObject(i);
					
					orders.add(new ExchangeRankItem(object));
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			
		}

		this.orders = orders;
	}
	
	final void loadFriends() {
		List friends = new ArrayList();
		
		try {
			String content = PushBean.readFileToString(cacheFile);
			
			JSONObject json = new JSONObject(content);
			
			// The key is read exactly as written; if the JSON lacks it, friends ends up empty.
			JSONArray array = json.getJSONArray("firendsList");
			
			int length = array.length();
			
			for(int i = 0; i < length; i++) {
				try {
					JSONObject object = array.getJSONObject(i);
					
					friends.add(new FriendItem(object));
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			
		}
		
		this.friends = friends;
	}
	
	final void loadIncomes() {
		List incomes = new ArrayList();
		
		try {
			String content = PushBean.readFileToString(cacheFile);
			
			JSONObject json = new JSONObject(content);
			
			JSONArray array = json.getJSONArray("incomeList");
			
			int length = array.length();
			
			for(int i = 0; i < length; i++) {
				try {
					JSONObject object = array.getJSONObject(i);
					
					incomes.add(new IncomeItem(object));
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			
		}
		
		this.incomes = incomes;
	}

	/**
	 * Each loader reads and parses the whole file again, so this does three reads.
	 */
	public final void loadAll() {
		loadOrders();
		loadFriends();
		loadIncomes();
	}

	/**
	 * 下载收益排行榜数据
	 * @param callback 结果回调
	 */
	public final void fetchRanking(ResultCallback callback) {
		// Uses the SaveTime clock, so a time of 14:35 gives a stamp ending in -14 and all requests
		// within one hour share the same URL.
		String hour = new SimpleDateFormat("yyyy-MM-dd-HH").format(
				new Date(SaveTime.getInstance(context).currentTimeMillis()));
		
		String url = "http://cdn.example/activity/money_user_top/getRankingList.json";
		url += "?appKey=YOUR_APP_KEY";
		url += "&time=" + hour;
		
		DownloadTask task = new DownloadTask();
		
		task.mUrl = url;
		
		task.mIsSimple = true;
		task.mTag = "requestRankListData";
		task.mId = "requestRankListData";
		
		DownloadCenter.getInstance(context).start(task, new RankingCallback(this, callback));
	}

	public final File getCacheFile() {
		return cacheFile;
	}
	
	/**
	 * Returns null until loadOrders or loadAll has run.
	 */
	public final List getOrders() {
		return orders;
	}

	public final List getFriends() {
		return friends;
	}

	public final List getIncomes() {
		return incomes;
	}
}
