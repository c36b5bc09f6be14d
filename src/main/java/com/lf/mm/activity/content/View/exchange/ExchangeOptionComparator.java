/*
 * Comparator for sorting options. The constructor ignores its fragment, and Float.compare returns
 * a negative, zero or positive result for the two prices.
 */
package com.lf.mm.activity.content.View.exchange;

import com.lf.mm.control.exchange.bean.ExchangeOption;

import java.util.Comparator;

/**
 * Orders the top-up denominations by price, cheapest first.
 */
final class ExchangeOptionComparator implements Comparator<ExchangeOption> {
	ExchangeOptionComparator(ExchangeTelchargeFragment fragment) {
	}

	@Override
	public int compare(ExchangeOption lhs, ExchangeOption rhs) {
		return Float.compare(Float.valueOf(lhs.getPrice()), Float.valueOf(rhs.getPrice()));
	}
}
