/*
 * Robolectric tests of the exchange-order history screen against a test server. Orders placed on
 * the server show newest first, and a pull fetches ones placed meanwhile. The contact buttons open
 * chat and feedback, a failed load shows a tappable retry view, and a user with no orders sees the
 * no-data state. Each test starts the app as the phone's user and places orders through order().
 * The After hook makes the server reachable again, so a test that cut it off cannot fail the next
 * one.
 */
package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.exchange.ExchangeFeedbackActivity;
import com.lf.mm.activity.content.exchange.ExchangeHistory;
import com.lf.mm.control.account.UserManager;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 4: the user's orders, newest first, refreshed by a pull; contact service; the failure state. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeHistoryTest {

	@After
	public void serverBack() {
		Server.reachable();
	}

	@Test
	public void historyFromTheMePageListsTheOrdersNewestFirstAndRefreshes() throws Exception {
		MainActivity main = Phone.startApp();
		String user = Phone.userId();
		// Ensures at least one order exists before the screen's first load.
		order(user, "100001");
		App.page(main, 2);
		Host.view(main, "layout_body_exchange").performClick();
		Activity history = Host.next(main);
		assertTrue(history instanceof ExchangeHistory);
		final ListView list = (ListView) Host.view(history, "exchange_history_list");
		final JSONArray orders = Server.orders(user);
		// The expected count is the server's own list, so older orders of the same user count too.
		assertTrue("rows", Host.runUntil(30000, () -> rows(list) == orders.length()));
		// Row 0 matches the server's first order and the last row its last, so the list keeps the
		// server's order.
		assertTrue(Host.withText(row(list, 0), title(orders.getJSONObject(0))) != null);
		assertTrue(Host.withText(row(list, orders.length() - 1), title(orders.getJSONObject(orders.length() - 1))) != null);
		assertEquals(View.VISIBLE, Host.view(history, "ssmm_exchange_history_conntact_layout").getVisibility());

		// an order placed meanwhile shows at the top after a pull
		order(user, "100002");
		// Fetched after the new order, so index 0 is that order. orders still holds the earlier
		// list, so its length plus one is the expected row count.
		final JSONObject newest = Server.orders(user).getJSONObject(0);
		Host.pullDown(list, 100, 10, 460, 50);
		assertTrue("refreshed", Host.runUntil(30000, () -> rows(list) == orders.length() + 1));
		assertTrue(Host.withText(row(list, 0), title(newest)) != null);

		// contact service: the chat stand-in's screen, and the feedback form
		Host.view(history, "ssmm_exchange_history_conntact").performClick();
		// Peeking leaves the intent queued, so Host.next below can still find the started chat
		// screen.
		Intent chat = shadowOf(history).peekNextStartedActivity();
		assertEquals("com.easemob.helpdeskdemo.ui.LoginActivity", chat.getComponent().getClassName());
		assertEquals("联系客服", chat.getStringExtra("title"));
		assertEquals("duihuan", chat.getStringExtra("message_to"));
		assertNotNull(Host.next(history));
		Host.view(history, "ssmm_exchange_history_feedback").performClick();
		assertTrue(Host.next(history) instanceof ExchangeFeedbackActivity);
	}

	@Test
	public void aFailedHistoryIsLoadedAgainOnRetry() {
		MainActivity main = Phone.startApp();
		String user = Phone.userId();
		order(user, "100003");
		App.page(main, 1);
		// Cut off before the tap, so the screen's first load fails.
		Server.unreachable();
		Host.view(main, "include_mainactivity_exchange_image_history").performClick();
		final Activity history = Host.next(main);
		final View fail = Host.view(history, "ssmm_exchange_history_layout_fail");
		assertTrue("fail view", Host.runUntil(15000, () -> fail.getVisibility() == View.VISIBLE));
		// The contact bar stays hidden while the load has failed.
		assertEquals(View.GONE, Host.view(history, "ssmm_exchange_history_conntact_layout").getVisibility());

		Server.reachable();
		// Tapping the fail view loads the history again.
		fail.performClick();
		final ListView list = (ListView) Host.view(history, "exchange_history_list");
		assertTrue("rows after the retry", Host.runUntil(30000, () -> rows(list) > 0));
		assertEquals(View.GONE, fail.getVisibility());

		// a pull that fails ends, so that the next pull refreshes
		int shown = rows(list);
		// The order exists on the server, but the next pull fails. Only the second pull shows it,
		// giving shown + 1 rows.
		order(user, "100004");
		Server.unreachable();
		int toasts = ShadowToast.shownToastCount();
		Host.pullDown(list, 100, 10, 460, 50);
		// A new toast marks the end of the failed pull. Counting from the earlier total ignores
		// older toasts.
		assertTrue("failed pull", Host.runUntil(15000, () -> ShadowToast.shownToastCount() > toasts));
		Server.reachable();
		Host.pullDown(list, 100, 10, 460, 50);
		assertTrue("refreshed after a failed pull", Host.runUntil(30000, () -> rows(list) == shown + 1));
	}

	@Test
	public void aUserWithoutOrdersSeesTheNoDataState() throws Exception {
		MainActivity main = Phone.startApp();
		String user = Phone.userId();
		UserManager users = UserManager.getInstance(main);
		// another user, new on the server, logs in on this phone (as the app's login stores it)
		users.setUser(Server.user(Server.newUser()));
		// finally restores the phone's own user even when an assertion fails.
		try {
			App.page(main, 1);
			Host.view(main, "include_mainactivity_exchange_image_history").performClick();
			final Activity history = Host.next(main);
			final View noData = Host.view(history, "ssmm_exchange_history_layout_nodata");
			assertTrue("no-data view", Host.runUntil(30000, () -> noData.getVisibility() == View.VISIBLE));
			assertEquals(View.GONE, Host.view(history, "ssmm_exchange_history_layout_fail").getVisibility());
			assertEquals(View.GONE, Host.view(history, "ssmm_exchange_history_conntact_layout").getVisibility());
			// rows() leaves out header and footer views, so an empty list counts 0.
			assertEquals(0, rows((ListView) Host.view(history, "exchange_history_list")));
		} finally {
			users.setUser(Server.user(user));
		}
	}

	/** Places a Q-coin order of 5 for the user on the server, as if from another phone. */
	static void order(String user, String qq) {
		// The top-up of 5 covers the order's cost of 5.
		Server.topUp(user, 5);
		JSONObject root = Server.ask("/OrderReturn/addFictitiousOrderForm.json?user_id=" + user,
				"product_id=7&product_formatId=71&number=" + qq + "&num=1");
		// Code 0 means the order was placed; the whole reply becomes the failure message.
		assertEquals(root.toString(), 0, root.optInt("code"));
	}

	static int rows(ListView list) {
		// A missing adapter means nothing has loaded, so it counts as no rows.
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static View row(ListView list, int index) {
		// With header views the adapter counts them first, so row index 0 sits after them.
		return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
	}

	static String title(JSONObject order) {
		// A row's title text: title, two spaces, ¥, then price. For example, title "X" and price
		// "5" give "X  ¥5".
		return order.optString("title") + "  ¥" + order.optString("price");
	}
}
