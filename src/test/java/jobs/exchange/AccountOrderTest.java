package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.exchange.ExchangeSuccessActivity;

import testing.Host;

/** Job 2 for Alipay and QQ coins: the order goes to the server as the user's; above the balance it is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountOrderTest {

	@Test
	public void alipayOrderIsPlacedForTheUserWithAccountAndName() throws Exception {
		MainActivity main = App.start();
		String user = App.userId();
		App.topUp(user, 10);
		double before = Double.parseDouble(App.loadIncome());
		App.page(main, 1);
		tab(main, "main_exchange_alipay");
		GridView grid = (GridView) App.items(main, "exchange_alipay_grid", 3);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 10元
		((TextView) App.find(main, "exchange_alipay_phone")).setText("pay.user@example.com");
		((TextView) App.find(main, "exchange_alipay_name")).setText("张三");
		App.find(main, "lexchange_alipay_sure").performClick();
		confirm(main);

		assertEquals(before - 10, App.balance(user), 0.001);
		JSONObject order = App.orders(user).getJSONObject(0);
		assertEquals(6, order.getInt("type"));
		assertEquals("pay.user@example.com", order.getString("number"));
		assertEquals("张三", order.getString("pay_name"));
	}

	@Test
	public void qqOrderAboveTheBalanceIsRefusedAndOneWithinIsPlaced() throws Exception {
		MainActivity main = App.start();
		String user = App.userId();
		App.topUp(user, 5);
		double balance = Double.parseDouble(App.loadIncome());
		assumeTrue("the user has less than 30", balance < 30);
		int orders = App.orders(user).length();
		App.page(main, 1);
		tab(main, "main_exchange_QQ");
		GridView grid = (GridView) App.items(main, "exchange_qq_grid", 3);
		((TextView) App.find(main, "exchange_qq_phone")).setText("123456789");

		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2); // 30Q币
		assertEquals("余额不足", App.text(main, "lexchange_qq_sure"));
		ShadowDialog.reset();
		App.find(main, "lexchange_qq_sure").performClick();
		Host.run(300);
		assertNull("no confirm dialog", App.dialog());
		assertEquals(orders, App.orders(user).length());

		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 5Q币
		assertEquals("确认兑换", App.text(main, "lexchange_qq_sure"));
		App.find(main, "lexchange_qq_sure").performClick();
		confirm(main);
		assertEquals(balance - 5, App.balance(user), 0.001);
		JSONObject order = App.orders(user).getJSONObject(0);
		assertEquals(7, order.getInt("type"));
		assertEquals("123456789", order.getString("number"));
	}

	private static void tab(MainActivity main, String id) {
		assertTrue(id, Host.runUntil(30000, () -> App.find(main, id).getVisibility() == android.view.View.VISIBLE));
		App.find(main, id).performClick();
	}

	/** Confirms the order in its dialog and waits for the success screen. */
	private static void confirm(final MainActivity main) {
		Dialog dialog = App.dialog();
		assertNotNull("confirm dialog", dialog);
		App.tap(dialog.getWindow().getDecorView(), "确认");
		assertTrue("success screen", Host.runUntil(30000, () -> {
			Intent next = shadowOf(main).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(ExchangeSuccessActivity.class.getName());
		}));
		shadowOf(main).getNextStartedActivity();
	}
}
