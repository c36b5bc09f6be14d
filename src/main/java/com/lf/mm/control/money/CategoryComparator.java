/*
 * Compares category strings as text, with null counting as empty and sorting first; order matches
 * time only for fixed-width text such as yyyy-MM-dd.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.money.info.MoneyRecord;

import java.util.Comparator;

/**
 * 描述：按日期排列每天的收益，早的在前
 */
final class CategoryComparator implements Comparator<MoneyRecord> {

	@Override
	public int compare(MoneyRecord a, MoneyRecord b) {
		String ca = a.getCategory() == null ? "" : a.getCategory();
		String cb = b.getCategory() == null ? "" : b.getCategory();
		return ca.compareTo(cb);
	}
}
