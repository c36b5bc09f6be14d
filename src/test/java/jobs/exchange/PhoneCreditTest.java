package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.exchange.ExchangeHistory;
import com.lf.mm.activity.content.exchange.ExchangeSuccessActivity;

import testing.Host;

/** Job 2 for phone credit: a confirmed order is placed, the balance falls, the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCreditTest {

	@Test
	public void phoneCreditOrderLowersTheBalanceAndIsInTheHistory() throws Exception {
		final MainActivity main = App.start();
		String user = App.userId();
		App.topUp(user, 10);
		double before = Double.parseDouble(App.loadIncome());

		App.page(main, 1);
		final View tab = App.find(main, "main_exchange_telcharge");
		assertTrue("phone credit tab", Host.runUntil(30000, () -> tab.getVisibility() == View.VISIBLE));
		tab.performClick();
		GridView grid = (GridView) App.items(main, "exchange_telcharge_grid", 3);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 10元, the cheapest
		((TextView) App.find(main, "exchange_telcharge_phone")).setText("13800138000");
		assertEquals("确认兑换", App.text(main, "lexchange_telcharge_sure"));
		App.find(main, "lexchange_telcharge_sure").performClick();
		Dialog confirm = App.dialog();
		assertNotNull("confirm dialog", confirm);
		App.tap(confirm.getWindow().getDecorView(), "确认");

		assertTrue("success screen", Host.runUntil(30000, () -> {
			Intent next = shadowOf(main).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(ExchangeSuccessActivity.class.getName());
		}));
		shadowOf(main).getNextStartedActivity();
		assertEquals(before - 10, App.balance(user), 0.001);
		JSONObject order = App.orders(user).getJSONObject(0);
		assertEquals(5, order.getInt("type"));
		assertEquals("13800138000", order.getString("number"));
		// the balance the app shows falls with it
		final String after = App.money(before - 10);
		Host.runUntil(15000, () -> after.equals(App.text(main, "include_mainactivity_exchange_text_value")));
		assertEquals(after, App.text(main, "include_mainactivity_exchange_text_value"));
		Host.runUntil(15000, () -> after.equals(App.homeBalance(main)));
		assertEquals(after, App.homeBalance(main));

		// and the history, opened from the Exchange page, lists the order first
		App.page(main, 1);
		App.find(main, "include_mainactivity_exchange_image_history").performClick();
		Activity history = App.next(main);
		assertTrue(history instanceof ExchangeHistory);
		final ListView list = (ListView) App.find(history, "exchange_history_list");
		assertTrue("history rows", Host.runUntil(30000, () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - 2 > 0));
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(App.withText(row, order.getString("title") + "  ¥" + order.getString("price")) != null);
	}
}
