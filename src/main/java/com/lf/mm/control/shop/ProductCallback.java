/*
 * Wraps the response's data object in an ExchangeOptionList for the caller.
 */
package com.lf.mm.control.shop;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.model.ExchangeOptionList;

import org.json.JSONObject;

/**
 * 描述：商品详情回调，成功时回调 ExchangeOptionList
 */
final class ProductCallback extends HttpCallback {

	private final ShopApi owner;
	private final ResultCallback callback;

	ProductCallback(ShopApi owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		// A missing or non-object data is sent through onFailure with code -1, so the caller takes
		// the error path instead of receiving a null result.
		if (data == null) {
			onFailure(-1, "数据解析失败");
			return;
		}
		if (callback != null)
			callback.onResult(new ExchangeOptionList(data));
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
