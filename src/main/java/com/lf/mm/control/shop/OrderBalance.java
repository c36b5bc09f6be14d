/*
 * Replaces the local balance with the one an order returns and announces the change. It reads the
 * old balance, writes the new one formatted to two decimals, saves it, then broadcasts
 * INCOME_CHANGED with the difference.
 */
package com.lf.mm.control.shop;

import android.content.Context;
import android.content.Intent;

import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.info.IncomeInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 描述：下单成功后以服务器的余额更新本地收益快照，并发收益变化广播（value 为余额的变化）
 */
final class OrderBalance {

	private OrderBalance() {
	}

	static void update(Context context, JSONObject data) {
		if (data == null || !data.has("money"))
			return;
		// A money value that is not a number reads as 0.
		double balance = data.optDouble("money", 0);
		IncomeManager manager = IncomeManager.getInstance(context);
		IncomeInfo info = manager.getIncome();
		double old = info.getIncomeAmount();
		// Locale.US keeps a dot as the decimal separator on every device, so 12.5 is stored as
		// "12.50".
		info.setAvailableMoney(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(balance));
		try {
			manager.saveIncome(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActionConstants.INCOME_CHANGED);
		// Uses the unrounded balance, so an old balance of 30 and a new one of 12.5 give -17.5.
		intent.putExtra("value", balance - old);
		context.sendBroadcast(intent);
	}
}
