/*
 * Adds nothing to AddOrderCallback, so virtual orders also update the local balance from
 * data.money.
 */
package com.lf.mm.control.shop;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：虚拟兑换（话费、支付宝、Q币）下单回调，与实物兑换下单回调（AddOrderCallback）相同
 */
final class AddFictitiousOrderCallback extends AddOrderCallback {

	AddFictitiousOrderCallback(ShopApi owner, ResultCallback callback) {
		super(owner, callback);
	}
}
