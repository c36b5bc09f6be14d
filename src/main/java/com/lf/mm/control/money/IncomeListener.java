/*
 * One method that receives the replacement IncomeInfo snapshot as its only argument.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.money.info.IncomeInfo;

/**
 * 描述：收益快照换了一天的数据时的回调
 */
public interface IncomeListener {

	void onIncomeChanged(IncomeInfo info);
}
