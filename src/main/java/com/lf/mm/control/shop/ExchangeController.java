/*
 * Gives one application-wide entry point for shop requests, each delegated to a ShopApi built with
 * the application context. Every lookup of a product by id goes to the same ShopApi call, whatever
 * the method name. Only the exchange-list request is post-processed, turning the raw JSON array
 * into ExchangeEntry objects. The other callbacks receive ShopApi's results unchanged.
 */
package com.lf.mm.control.shop;

import android.content.Context;

import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.info.ExchangeEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：兑换页、商品和兑换记录的接口（由 ShopApi 请求）
 */
public final class ExchangeController {

	private static ExchangeController instance;

	private Context context;

	private ShopApi shopApi;

	private ExchangeController(Context context) {
		this.context = context;
		shopApi = new ShopApi(context);
	}

	/**
	 * Created lazily under the class lock; calls after the first ignore their context argument.
	 */
	public static synchronized ExchangeController getInstance(Context context) {
		if (instance == null) {
			instance = new ExchangeController(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：兑换种类列表（从第 start 条起 size 条），成功时回调 ArrayList<ExchangeEntry>
	 */
	public void loadExchangeList(int start, int size, ResultCallback callback) {
		shopApi.getAllShops(start, size, new EntryListResult(callback));
	}

	/**
	 * 描述：一种兑换的规格，成功时回调 ExchangeOptionList
	 */
	public void loadExchangeData(String exchangeId, ResultCallback callback) {
		shopApi.getProductById(exchangeId, callback);
	}

	/**
	 * 描述：兑换记录的第 page 页（从 0 开始），成功时回调订单（JSONObject）的列表
	 */
	public void requestExchangeHistory(int page, int size, ResultCallback callback) {
		// Turns the page into an offset: page 2 with size 10 starts at record 20. The user is read
		// from UserManager at call time.
		shopApi.getOrderForm(UserManager.getInstance(context).getUser(), page * size, size, callback);
	}

	public void requestGoodsDetail(String goodsKey, ResultCallback callback) {
		shopApi.getProductById(goodsKey, callback);
	}

	public void loadGoods(String goodsKey, ResultCallback callback) {
		shopApi.getProductById(goodsKey, callback);
	}

	/**
	 * 描述：兑换实物商品，寄往 addressId 的地址
	 */
	public void exchange(String userKey, String goodsKey, String elementId, String addressId, int count,
			ResultCallback callback) {
		shopApi.addOrderForm(userKey, goodsKey, elementId, addressId, count, callback);
	}

	/**
	 * Adapts a JSONArray success result into a list of ExchangeEntry; failures pass straight
	 * through.
	 */
	static final class EntryListResult implements ResultCallback {

		private final ResultCallback callback;

		EntryListResult(ResultCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onResult(Object result) {
			// The cast expects a JSONArray; any other result type throws ClassCastException here.
			JSONArray list = (JSONArray) result;
			ArrayList<ExchangeEntry> entries = new ArrayList<ExchangeEntry>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				// Elements that are not JSON objects are skipped, so the list can be shorter than
				// the array.
				if (item != null)
					entries.add(new ExchangeEntry(item));
			}
			if (callback != null)
				callback.onResult(entries);
		}

		@Override
		public void onResult(int code, String msg) {
			if (callback != null)
				callback.onResult(code, msg);
		}
	}
}
