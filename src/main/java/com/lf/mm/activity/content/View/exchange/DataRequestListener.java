/*
 * One-method callback; TelchargeRefreshListener, for instance, calls it with "5" to reload the
 * top-up tab.
 */
package com.lf.mm.activity.content.View.exchange;

/**
 * Host of the exchange fragments: reloads the data of one exchange tab ("3" store, "5" phone
 * top-up, "6" Alipay and QQ).
 */
public interface DataRequestListener {
	void requestData(String tab);
}
