/*
 * Holds the action strings for in-app broadcasts. The two extra income names are the same string
 * as INCOME_CHANGED, so a receiver for any one of them receives all three.
 */
package com.lf.mm.control.broadcast;

/**
 * 描述：应用内广播的 action
 */
public final class ActionConstants {

	/** 收益变化，extra "value"（double）为新增的收益 */
	public static final String INCOME_CHANGED = "com.lf.linghua.income.changed";

	public static final String ACTION_INCOME_CHANGED = INCOME_CHANGED;

	public static final String ACTION_INCOME_ADDED = INCOME_CHANGED;

	/** 收货地址有改动，需要重新加载 */
	public static final String ACTION_LOAD_USER_ADDRESS = "com.lf.linghua.user.address.changed";

	/** 任务需要刷新 */
	public static final String ACTION_REFRESH_TASK = "com.lf.linghua.task.refresh";

	private ActionConstants() {
	}
}
