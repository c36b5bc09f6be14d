/*
 * Places Alipay and QQ-coin exchange orders through the Exchange page and checks the server's
 * side. There the balance must drop by the item's price, and the newest order must carry the type
 * and account entered. Each test tops the user up on the server and has the app load that balance
 * with App.loadIncome. It then taps a grid item, fills the fields and confirms with App.confirm.
 * In the QQ test an item above the balance turns the button into a refusal that opens no dialog
 * and places no order.
 */
package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.widget.GridView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 2 for Alipay and QQ coins: the order goes to the server as the user's; above the balance it is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountOrderTest {

	@Test
	public void alipayOrderIsPlacedForTheUserWithAccountAndName() throws Exception {
		MainActivity main = Phone.startApp();
		String user = Phone.userId();
		Server.topUp(user, 10);
		// The balance the app holds after loading is the base for the expected debit.
		double before = Double.parseDouble(App.loadIncome());
		App.page(main, 1);
		App.tab(main, "main_exchange_alipay");
		GridView grid = (GridView) App.items(main, "exchange_alipay_grid", 3);
		// Position 0 is the 10-yuan item. performItemClick needs that item's view, so the adapter
		// builds one.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 10元
		((TextView) Host.view(main, "exchange_alipay_phone")).setText("pay.user@example.com");
		((TextView) Host.view(main, "exchange_alipay_name")).setText("张三");
		Host.view(main, "lexchange_alipay_sure").performClick();
		App.confirm(main);

		// The balance must be 10 lower than before, compared with a 0.001 tolerance because
		// balances are doubles.
		assertEquals(before - 10, Server.balance(user), 0.001);
		// The order just placed is expected at index 0 of the server's list.
		JSONObject order = Server.orders(user).getJSONObject(0);
		assertEquals(6, order.getInt("type"));
		assertEquals("pay.user@example.com", order.getString("number"));
		assertEquals("张三", order.getString("pay_name"));
	}

	@Test
	public void qqOrderAboveTheBalanceIsRefusedAndOneWithinIsPlaced() throws Exception {
		MainActivity main = Phone.startApp();
		String user = Phone.userId();
		Server.topUp(user, 5);
		double balance = Double.parseDouble(App.loadIncome());
		// The test is skipped rather than failed if earlier top-ups left 30 or more, because the
		// 30-coin item has to exceed the balance.
		assumeTrue("the user has less than 30", balance < 30);
		int orders = Server.orders(user).length();
		App.page(main, 1);
		App.tab(main, "main_exchange_QQ");
		GridView grid = (GridView) App.items(main, "exchange_qq_grid", 3);
		((TextView) Host.view(main, "exchange_qq_phone")).setText("123456789");

		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2); // 30Q币
		assertEquals("余额不足", Host.text(main, "lexchange_qq_sure"));
		// Dialogs are reset so that Host.dialog() below can only find one opened by this tap.
		ShadowDialog.reset();
		Host.view(main, "lexchange_qq_sure").performClick();
		Host.run(300);
		assertNull("no confirm dialog", Host.dialog());
		// The order count is unchanged, so the refused tap sent nothing.
		assertEquals(orders, Server.orders(user).length());

		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 5Q币
		// Choosing the 5-coin item, which is within the balance, brings back the confirm label.
		assertEquals("确认兑换", Host.text(main, "lexchange_qq_sure"));
		Host.view(main, "lexchange_qq_sure").performClick();
		App.confirm(main);
		assertEquals(balance - 5, Server.balance(user), 0.001);
		JSONObject order = Server.orders(user).getJSONObject(0);
		assertEquals(7, order.getInt("type"));
		assertEquals("123456789", order.getString("number"));
	}
}
