/*
 * Orders task records newest first by subtracting the first record's timestamp from the second's,
 * so later timestamps sort earlier.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.money.info.TaskRecord;

import java.util.Comparator;

/**
 * 收益记录排序
 */
final class IncomeComparator implements Comparator {

	@Override
	public final int compare(Object lhs, Object rhs) {
		TaskRecord record1 = (TaskRecord) lhs;
		TaskRecord record2 = (TaskRecord) rhs;
		return (int) (record2.getTimestamp() - record1.getTimestamp());
	}

}
