/*
 * Drives the stored balance without a network. handleReward is fed a reward JSON directly, and
 * AddFictitiousOrderCallback.onResponse gets a success response. The stored IncomeInfo is read
 * back after each step.
 */
package com.lf.mm.control.shop;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.info.IncomeInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BalanceRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** An income raises the saved balance and total; an order sets the balance the server reports. */
	@Test
	public void balanceFollowsIncomeAndOrder() throws Exception {
		IncomeManager manager = IncomeManager.getInstance(context);
		manager.handleReward(new JSONObject("{\"reason\":\"platform_task\",\"value\":\"2.5\"}"));
		IncomeInfo afterIncome = manager.getIncome();
		assertEquals("2.5", afterIncome.getBalance());
		assertEquals("2.5", afterIncome.getTotalIncome());

		new AddFictitiousOrderCallback(new ShopApi(context), null)
				.onResponse("{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"1\",\"money\":0.5}}");
		IncomeInfo afterOrder = manager.getIncome();
		// The reported 0.5 replaces the 2.5 balance and is stored with two decimals, while the
		// total income stays 2.5.
		assertEquals("0.50", afterOrder.getBalance());
		assertEquals("2.5", afterOrder.getTotalIncome());
	}
}
