/*
 * Application-wide singleton that sends shop requests through one ShopApi built from the
 * application context. Goods lists pass through GoodsListResult, which turns the JSON array into
 * GoodsItem objects before the caller's callback sees them. Both order methods hand the caller's
 * callback straight to addFictitiousOrderForm and differ only in the real-name argument, which is
 * empty for account orders.
 */
package com.lf.mm.control.exchange;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.bean.GoodsItem;
import com.lf.mm.control.shop.ShopApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：商城商品列表和虚拟兑换（话费、Q币、支付宝）的下单
 */
public final class ExchangeManager {

	private static ExchangeManager instance;

	private ShopApi shopApi;

	private ExchangeManager(Context context) {
		shopApi = new ShopApi(context);
	}

	public static synchronized ExchangeManager getInstance(Context context) {
		if (instance == null) {
			instance = new ExchangeManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：从第 pageStart 条起 pageSize 件商品，成功时回调 ArrayList<GoodsItem>
	 */
	public void requestGoods(int pageStart, int pageSize, ResultCallback callback) {
		shopApi.getAllShops(pageStart, pageSize, new GoodsListResult(callback));
	}

	/**
	 * 描述：兑换到账号（手机号话费、QQ 号 Q币）
	 */
	public void submitAccountOrder(String userId, String exchangeId, String optionId, String account, int count,
			ResultCallback callback) {
		shopApi.addFictitiousOrderForm(userId, exchangeId, optionId, account, "", count, callback);
	}

	/**
	 * 描述：兑换到支付宝账号，realName 为账号的实名
	 */
	public void submitAlipayOrder(String userId, String exchangeId, String optionId, String alipayAccount,
			String realName, int count, ResultCallback callback) {
		shopApi.addFictitiousOrderForm(userId, exchangeId, optionId, alipayAccount, realName, count, callback);
	}

	static final class GoodsListResult implements ResultCallback {

		private final ResultCallback callback;

		GoodsListResult(ResultCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onResult(Object result) {
			// The success result must be a JSONArray; anything else throws ClassCastException.
			JSONArray list = (JSONArray) result;
			ArrayList<GoodsItem> goods = new ArrayList<GoodsItem>();
			// Example: entries with type "3", with no type and with type "5" yield a list of the
			// first two; null entries are skipped.
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				// 商城只列实物商品（type 3），话费、支付宝、Q币在各自的兑换页
				if (item != null && (!item.has("type") || "3".equals(item.optString("type"))))
					goods.add(new GoodsItem(item));
			}
			if (callback != null)
				callback.onResult(goods);
		}

		@Override
		public void onResult(int code, String msg) {
			if (callback != null)
				callback.onResult(code, msg);
		}
	}
}
