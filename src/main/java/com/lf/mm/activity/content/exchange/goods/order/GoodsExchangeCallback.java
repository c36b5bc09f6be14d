/*
 * Reports the result of an exchange request back to the order screen. On failure it dismisses the
 * loading dialog and shows the server message. On success it logs an analytics event, opens the
 * success screen and closes the order screen.
 */
package com.lf.mm.activity.content.exchange.goods.order;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.activity.content.exchange.ExchangeSuccessActivity;
import com.lf.mm.control.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

final class GoodsExchangeCallback implements ResultCallback {
	private GoodsOrderActivity activity;
	private final String goodsKey;

	GoodsExchangeCallback(GoodsOrderActivity activity, String key) {
		this.activity = activity;
		this.goodsKey = key;
	}

	@Override
	public final void onFailure(int code, String msg) {
		// Both handlers check destroyed first, because the reply can arrive after the order screen
		// has been torn down.
		if (!activity.destroyed) {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, "兑换失败:" + msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onSuccess(Object result) {
		if (!activity.destroyed) {
			MobclickAgent.onEvent(activity, "convert_croduct_accomplish", "type 3" + "_id " + goodsKey + "_id " + activity.selectedElement.getId());
			activity.loadingDialog.dismiss();
			Intent intent = new Intent(activity, ExchangeSuccessActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
