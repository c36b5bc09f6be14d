/*
 * Two fixed, unmodifiable sets of type codes held as strings; membership tests must use strings
 * such as "10", not numbers.
 */
package com.lf.mm.control.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 描述：本版本支持的任务类型（type_status）
 */
public final class TaskFilterList {

	/** 收益明细中显示的收益类型 */
	public static final Set VISIBLE_TYPES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"10", "5", "20", "30", "6", "8", "40", "60", "70", "90", "110", "501", "502", "503")));

	/** 能执行的子任务类型 */
	public static final Set supportedTypes = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"10", "20", "30", "40", "50", "60", "70", "90", "101", "102", "110", "120", "130")));

	private TaskFilterList() {
	}
}
