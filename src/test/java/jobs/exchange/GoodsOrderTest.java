/*
 * Follows one goods order from the store list to the server. The flow goes through the goods
 * detail and order screens, a new address entered on the address editor, and the order's result.
 * The address editor's result is handed back to the order screen by hand through Robolectric. The
 * placed order, its address id and the balance drop are then read back from the server. A second
 * test expects a good priced above the balance to be refused with a toast, with no screen opened.
 */
package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.address.edit.AddressEditActivity;
import com.lf.mm.activity.content.exchange.ExchangeSuccessActivity;
import com.lf.mm.activity.content.exchange.goods.detail.GoodsDetailActivity;
import com.lf.mm.activity.content.exchange.goods.order.GoodsOrderActivity;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 3: goods from the store list, through detail and order, with a new address, to the server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {

	@Test
	public void goodsAreOrderedToANewAddress() throws Exception {
		MainActivity main = Phone.startApp();
		String user = Phone.userId();
		// The top-up of 30 covers two of the goods at 15 each.
		Server.topUp(user, 30);
		// The income the app loads is the base that the final balance is compared with.
		double before = Double.parseDouble(App.loadIncome());
		App.page(main, 1);
		App.tab(main, "main_exchange_store");
		ListView store = (ListView) App.items(main, "exchange_store_list", 2);
		View row = null;
		// The loop stops at the first store row whose views contain the good's name.
		for (int i = 0; row == null && i < store.getAdapter().getCount(); i++) {
			View view = store.getAdapter().getView(i, null, store);
			if (Host.withText(view, "保温杯") != null)
				row = view;
		}
		row.performClick();

		final Activity detail = Host.next(main);
		assertTrue(detail instanceof GoodsDetailActivity);
		// The detail loads its good asynchronously, so the test waits for the title before reading
		// prices.
		assertTrue("detail", Host.runUntil(30000, () -> "保温杯".equals(Host.text(detail, "goods_title_text_head_title"))));
		// The detail screen shows prices with two decimals, such as 15 as "¥15.00", while the
		// order screen below shows one decimal, "¥15.0".
		assertEquals("¥15.00", Host.text(detail, "goods_detail_text_price"));
		assertEquals("¥39.00", Host.text(detail, "goods_detail_text_orginal_value"));
		assertTrue("two pictures", Host.withText(Host.view(detail, "goods_detail_layout_images"), "1/2") != null);
		Host.view(detail, "goods_detail_button_exchange").performClick();

		final Activity order = Host.next(detail);
		assertTrue(order instanceof GoodsOrderActivity);
		assertTrue("order", Host.runUntil(30000, () -> Host.view(order, "goods_order_layout_main").getVisibility() == View.VISIBLE));
		assertEquals("1", Host.text(order, "goods_order_text_number"));
		assertEquals("¥15.0", Host.text(order, "goods_order_text_price"));
		Host.view(order, "goods_order_button_add").performClick();
		assertEquals("2", Host.text(order, "goods_order_text_number"));
		// Adding one item makes the count 2 and the price 2 × 15 = 30, shown as "¥30.0".
		assertEquals("¥30.0", Host.text(order, "goods_order_text_price"));

		// no address yet: the user adds one
		assertEquals(View.VISIBLE, Host.view(order, "goods_order_layout_address_add").getVisibility());
		Host.view(order, "goods_order_layout_address_add").performClick();
		// The request is kept before Host.next, because it has to be passed back in receiveResult
		// below.
		Intent asked = shadowOf(order).peekNextStartedActivity();
		final Activity edit = Host.next(order);
		assertTrue(edit instanceof AddressEditActivity);
		// Each list fills only after the level above is chosen, and pick waits for that, so
		// province, city and area must be picked in this order.
		pick(edit, "goods_address_edit_select_list_provice", "广东省");
		pick(edit, "goods_address_edit_select_list_city", "深圳市");
		pick(edit, "goods_address_edit_select_list_area", "南山区");
		assertEquals("广东省 > 深圳市 > 南山区", Host.text(edit, "goods_address_edit_input_select_text"));
		((TextView) Host.view(edit, "goods_address_edit_detail")).setText("科技园1号");
		((TextView) Host.view(edit, "goods_address_edit_name")).setText("李四");
		((TextView) Host.view(edit, "goods_address_edit_phone")).setText("13912345678");
		((TextView) Host.view(edit, "goods_address_edit_zipcode")).setText("518000");
		Host.view(edit, "goods_address_edit_button_save").performClick();
		// Saving ends the editor, so its finishing is the sign that the save went through.
		assertTrue("saved", Host.runUntil(30000, edit::isFinishing));
		JSONArray addresses = Server.ask("/OrderReturn/getAddress.json?user_id=" + user, null)
				.getJSONArray("data");
		// The last address the server returns is taken as the one just saved.
		JSONObject address = addresses.getJSONObject(addresses.length() - 1);
		assertEquals("李四", address.getString("user_name"));
		// Robolectric does not deliver a finished activity's result by itself, so the editor's
		// result code and intent are given to the order screen as the answer to the kept request.
		shadowOf(order).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals(View.VISIBLE, Host.view(order, "goods_order_layout_address_exist").getVisibility());
		// The address line joins province, city, area and detail with no separator, then a
		// newline, then the name and phone separated by a space.
		assertEquals("广东省深圳市南山区科技园1号\n李四 13912345678", Host.text(order, "goods_order_text_address_exist_value"));

		Host.view(order, "goods_order_button_exchange").performClick();
		assertTrue("success screen", Host.runUntil(30000, () -> {
			// peek leaves the intent queued, so the same check can be repeated on each pass of the
			// wait.
			Intent next = shadowOf(order).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(ExchangeSuccessActivity.class.getName());
		}));
		JSONObject placed = Server.orders(user).getJSONObject(0);
		assertEquals(3, placed.getInt("type"));
		assertEquals(2, placed.getInt("num"));
		assertEquals(address.getString("id"), placed.getString("address_id"));
		// Two items at 15 should take exactly 30 from the balance. The 0.001 tolerance absorbs
		// rounding in the doubles.
		assertEquals(before - 30, Server.balance(user), 0.001);
	}

	@Test
	public void goodsAboveTheBalanceDoNotOpenTheOrder() throws Exception {
		MainActivity main = Phone.startApp();
		double balance = Double.parseDouble(App.loadIncome());
		// assumeTrue skips this test, rather than failing it, when the user already has 30 or
		// more.
		assumeTrue("the user has less than 30", balance < 30);
		// The detail screen is started directly, with the good's key as an extra, instead of going
		// through the store list.
		Activity detail = Host.start(GoodsDetailActivity.class,
				new Intent(main, GoodsDetailActivity.class).putExtra("good_key", "1"));
		assertTrue(Host.runUntil(30000, () -> "¥30.00".equals(Host.text(detail, "goods_detail_text_price"))));
		// Earlier toasts are cleared, so the latest toast can only come from this tap.
		ShadowToast.reset();
		Host.view(detail, "goods_detail_button_exchange").performClick();
		assertEquals("余额不足，快去赚钱吧", ShadowToast.getTextOfLatestToast());
		// No queued intent means the order screen was never opened.
		assertNull(shadowOf(detail).peekNextStartedActivity());
	}

	/** Taps the row with this text in the list once the list shows it. */
	static void pick(Activity activity, String list, String text) {
		// The list loads asynchronously, so the test waits until it is visible, has an adapter and
		// contains the text.
		assertTrue(text, Host.runUntil(30000, () -> {
			AdapterView<?> view = (AdapterView<?>) Host.view(activity, list);
			return view.getVisibility() == View.VISIBLE && view.getAdapter() != null && position(view, text) >= 0;
		}));
		AdapterView<?> view = (AdapterView<?>) Host.view(activity, list);
		int position = position(view, text);
		// The click passes the position as both the position and the id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		// This gives the click's handlers time to run before the next pick.
		Host.run(100);
	}

	private static int position(AdapterView<?> view, String text) {
		// Items are compared with equals against the text, so this finds a row only when the
		// adapter's item is that exact string. Without a match it returns -1.
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			if (text.equals(view.getAdapter().getItem(i)))
				return i;
		return -1;
	}
}
