/*
 * Turns an order response into a local balance update and a callback. The data object goes to
 * OrderBalance first and then to the callback, so the saved balance is already updated when the
 * caller receives the result.
 */
package com.lf.mm.control.shop;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：实物兑换下单回调。成功时把服务器返回的余额（data.money）记入本地收益，回调 data
 */
class AddOrderCallback extends HttpCallback {

	private final ShopApi owner;
	private final ResultCallback callback;

	AddOrderCallback(ShopApi owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		// OrderBalance ignores a null data object or one without money. A success without a
		// balance still reaches the callback, possibly with null.
		OrderBalance.update(owner.context, data);
		if (callback != null)
			callback.onResult(data);
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
