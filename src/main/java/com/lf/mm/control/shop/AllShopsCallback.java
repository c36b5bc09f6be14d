/*
 * Passes the response's data array to the caller, or an empty JSONArray when data is missing or
 * not an array, so a successful call never delivers null. Failures are passed on unchanged.
 */
package com.lf.mm.control.shop;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：商品列表回调，成功时回调商品的 JSONArray
 */
final class AllShopsCallback extends HttpCallback {

	private final ShopApi owner;
	private final ResultCallback callback;

	AllShopsCallback(ShopApi owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONArray list = result.optJSONArray("data");
		if (callback != null)
			callback.onResult(list != null ? list : new JSONArray());
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
