/*
 * Receives the goods-list reply for the order screen. On failure it hides the wait dialog and
 * shows the retry view. On success it stores the list and asks the screen to render, which happens
 * only once addresses have also loaded.
 */
package com.lf.mm.activity.content.exchange.goods.order;

import android.view.View;
import android.widget.Toast;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.model.ExchangeOptionList;

final class GoodsLoadCallback implements ResultCallback {
	private GoodsOrderActivity activity;

	GoodsLoadCallback(GoodsOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(int code, String msg) {
		activity.loadingDialog.dismiss();
		activity.failView.setVisibility(View.VISIBLE);
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object o) {
		ExchangeOptionList list = (ExchangeOptionList) o;
		activity.goods = list;
		activity.showGoods();
	}
}
