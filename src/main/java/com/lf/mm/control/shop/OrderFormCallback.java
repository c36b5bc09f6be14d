/*
 * Collects the order objects from the response's data array into an ArrayList, in the order
 * received. A missing or non-array data yields an empty list, so a successful call always delivers
 * a list.
 */
package com.lf.mm.control.shop;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：兑换记录回调，成功时回调订单（JSONObject）的列表，新的在前
 */
final class OrderFormCallback extends HttpCallback {

	private final ShopApi owner;
	private final ResultCallback callback;

	OrderFormCallback(ShopApi owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		ArrayList<JSONObject> orders = new ArrayList<JSONObject>();
		JSONArray list = result.optJSONArray("data");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject order = list.optJSONObject(i);
				// Elements that are not JSON objects are skipped.
				if (order != null)
					orders.add(order);
			}
		}
		if (callback != null)
			callback.onResult(orders);
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
