/*
 * Places the cheapest phone-credit order from the Exchange page, then checks the result on the
 * server and in the app. The server balance must fall by 10 and its newest order must hold the
 * typed number. The balance shown on the Exchange page and on Home must follow. The history opened
 * from the Exchange page must list the order first.
 */
package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.exchange.ExchangeHistory;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 2 for phone credit: a confirmed order is placed, the balance falls, the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCreditTest {

	@Test
	public void phoneCreditOrderLowersTheBalanceAndIsInTheHistory() throws Exception {
		final MainActivity main = Phone.startApp();
		String user = Phone.userId();
		// The top-up of 10 covers the cheapest credit option.
		Server.topUp(user, 10);
		double before = Double.parseDouble(App.loadIncome());

		App.page(main, 1);
		App.tab(main, "main_exchange_telcharge");
		GridView grid = (GridView) App.items(main, "exchange_telcharge_grid", 3);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 10元, the cheapest
		((TextView) Host.view(main, "exchange_telcharge_phone")).setText("13800138000");
		assertEquals("确认兑换", Host.text(main, "lexchange_telcharge_sure"));
		Host.view(main, "lexchange_telcharge_sure").performClick();
		// The balance is read from the server only after App.confirm returns.
		App.confirm(main);
		assertEquals(before - 10, Server.balance(user), 0.001);
		JSONObject order = Server.orders(user).getJSONObject(0);
		assertEquals(5, order.getInt("type"));
		// The newest order on the server carries the phone number typed above.
		assertEquals("13800138000", order.getString("number"));
		// the balance the app shows falls with it
		final String after = App.money(before - 10);
		// The result of the wait is not checked. The assertEquals that follows reports both values
		// if the text never changed in time.
		Host.runUntil(15000, () -> after.equals(Host.text(main, "include_mainactivity_exchange_text_value")));
		assertEquals(after, Host.text(main, "include_mainactivity_exchange_text_value"));
		Host.runUntil(15000, () -> after.equals(App.homeBalance(main)));
		assertEquals(after, App.homeBalance(main));

		// and the history, opened from the Exchange page, lists the order first
		App.page(main, 1);
		Host.view(main, "include_mainactivity_exchange_image_history").performClick();
		Activity history = Host.next(main);
		assertTrue(history instanceof ExchangeHistory);
		final ListView list = (ListView) Host.view(history, "exchange_history_list");
		assertTrue("history rows", Host.runUntil(30000, () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - 2 > 0));
		// Adapter position 1 is the first row after the single extra view at the top, which is the
		// newest order.
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(Host.withText(row, order.getString("title") + "  ¥" + order.getString("price")) != null);
	}
}
