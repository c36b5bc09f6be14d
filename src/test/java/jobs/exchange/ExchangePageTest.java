/*
 * Robolectric tests of the main screen's exchange page. Once the exchange list loads, four tabs
 * show with their labels. Three of the tabs each show three options, and the store tab lists only
 * the two seeded goods. When the load fails, a retry view shows, and tapping it brings the tabs
 * back. The After hook restores the server so that a cut-off connection does not reach the next
 * test.
 */
package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 1: the Exchange page shows the tabs the server's exchange list gives, each with its options. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePageTest {

	@After
	public void serverBack() {
		Server.reachable();
	}

	@Test
	public void tabsOfTheExchangeListEachShowTheirOptions() {
		MainActivity main = Phone.startApp();
		App.page(main, 1);
		// tabs and labels run in parallel: tab i must show label i.
		String[] tabs = { "main_exchange_telcharge", "main_exchange_alipay", "main_exchange_store", "main_exchange_QQ" };
		String[] labels = { "话费", "支付宝", "商城", "Q币" };
		for (int i = 0; i < tabs.length; i++) {
			final View tab = Host.view(main, tabs[i]);
			// The tabs stay hidden until the list arrives, so each one is awaited.
			assertTrue(tabs[i], Host.runUntil(30000, () -> tab.getVisibility() == View.VISIBLE));
			assertEquals(labels[i], ((TextView) tab).getText().toString());
		}
		Host.view(main, "main_exchange_telcharge").performClick();
		assertEquals(3, App.items(main, "exchange_telcharge_grid", 3).getCount());
		Host.view(main, "main_exchange_alipay").performClick();
		assertEquals(3, App.items(main, "exchange_alipay_grid", 3).getCount());
		Host.view(main, "main_exchange_QQ").performClick();
		assertEquals(3, App.items(main, "exchange_qq_grid", 3).getCount());
		// the goods store lists the goods only (the seed's two), not the other exchanges
		Host.view(main, "main_exchange_store").performClick();
		final ListView store = (ListView) App.items(main, "exchange_store_list", 2);
		// Lets the store list settle before counting.
		Host.run(500);
		// Header and footer views are left out, so only goods rows count.
		int goods = store.getAdapter().getCount() - store.getHeaderViewsCount() - store.getFooterViewsCount();
		assertEquals(2, goods);
		assertTrue(Host.withText(store.getAdapter().getView(0, null, store), "蓝牙耳机") != null);

		// turning the phone once the store was shown leaves the app running
		main.recreate();
		// Runs the looper a while so that any failure of the recreated screen happens inside the
		// test.
		Host.run(3000);
	}

	@Test
	public void aFailedExchangeListIsLoadedAgainOnRetry() {
		MainActivity main = Phone.startApp();
		// Cut off before the page opens, so its first load fails.
		Server.unreachable();
		App.page(main, 1);
		final View fail = Host.view(main, "exchange_fail");
		assertTrue("fail view", Host.runUntil(15000, () -> fail.getVisibility() == View.VISIBLE));
		// The tab bar stays hidden while the fail view shows.
		assertEquals(View.GONE, Host.view(main, "main_exchange_tab_layout").getVisibility());

		Server.reachable();
		fail.performClick();
		final View tab = Host.view(main, "main_exchange_telcharge");
		assertTrue("tabs after the retry", Host.runUntil(30000, () -> tab.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, fail.getVisibility());
	}
}
