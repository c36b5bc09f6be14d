/*
 * Handles the reply to a third-party task income report. The awarded amount comes from data.value
 * and is zero when data or value is absent. It is added to the snapshot's total, yesterday and
 * month amounts and stored as the income. The snapshot is then saved and INCOME_CHANGED is
 * broadcast with the amount as extra value. Last, the raw server result reaches the callback.
 */
package com.lf.mm.control.money;

import android.content.Intent;

import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.info.IncomeInfo;
import com.lf.mm.control.task.info.TaskItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 描述：第三方平台任务收益的提交回调：把到账的收益（data.value）加到本地余额和当天收益，
 * 发收益变化广播后回调
 */
final class IncomeReportCallback extends HttpCallback {

	private final IncomeImpl owner;
	private final TaskItem task;
	private final ResultCallback callback;

	IncomeReportCallback(IncomeImpl owner, TaskItem task, ResultCallback callback) {
		this.owner = owner;
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		double income = data == null ? 0 : data.optDouble("value", 0);
		// Locale.US keeps a dot as the decimal separator, so parseDouble can read the text back
		// later; ###.## rounds to two places and drops trailing zeros, so 12.5 plus 0.3 gives
		// "12.8".
		DecimalFormat df = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
		IncomeInfo info = owner.getSnapshot();
		// parseDouble throws on a null or non-numeric stored amount, and then the save, broadcast
		// and callback are all skipped.
		info.setTotalMoney(df.format(Double.parseDouble(info.getTotalMoney()) + income));
		info.setYesterdayMoney(df.format(Double.parseDouble(info.getYesterdayMoney()) + income));
		info.setMonthMoney(df.format(Double.parseDouble(info.getMonthMoney()) + income));
		info.setIncome(income);
		// A failed save is only logged; the broadcast and the callback still happen.
		try {
			owner.saveSnapshot(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActionConstants.INCOME_CHANGED);
		intent.putExtra("value", income);
		owner.context.sendBroadcast(intent);
		if (callback != null)
			callback.onResult(result);
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
