/*
 * Helpers shared by the exchange tests for driving the main screen. They switch its bottom pages
 * and Exchange tabs, wait for an option grid to fill and tap views by their text. They also
 * confirm an order, wait for the success screen, and make the app's IncomeManager hold the balance
 * the server has. Tests call loadIncome before reading or spending the balance so that the app and
 * the server agree.
 */
package jobs.exchange;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.exchange.ExchangeSuccessActivity;
import com.lf.mm.control.money.IncomeManager;

import testing.Host;
import testing.Phone;
import testing.Server;

/** The exchange jobs' taps and looks (the main screen's pages and tabs, option grids, the order's confirmation, the balance the app holds). */
final class App {

	private App() {
	}

	/** The adapter view (grid or list) with this id once it shows at least count items. */
	static AdapterView<?> items(final Activity activity, final String id, final int count) {
		// Polls for up to 30 s, looking the view up afresh each time because it may not exist yet,
		// and looks it up once more to return it.
		if (!Host.runUntil(30000, () -> {
			AdapterView<?> view = Host.view(activity, id);
			return view != null && view.getAdapter() != null && view.getAdapter().getCount() >= count;
		}))
			throw new AssertionError(id + " shows fewer than " + count + " items");
		return Host.view(activity, id);
	}

	/** Shows page (0 Home, 1 Exchange, 2 Me) of the main screen by its bottom tab. */
	static void page(MainActivity main, int page) {
		// Pages 0 to 2 map to these tab ids; any other page throws ArrayIndexOutOfBoundsException.
		String[] tabs = { "layout_menu_main", "layout_menu_exchange", "layout_menu_userinfo" };
		Host.view(main, tabs[page]).performClick();
		// A short run lets the page switch settle before the caller looks at it.
		Host.run(200);
	}

	/** The balance the Home page shows. */
	static String homeBalance(MainActivity main) {
		return ((TextView) Phone.home(main, "text_cur_balance")).getText().toString();
	}

	/** Has the app load the user's income (as its income task does) until it holds the server's balance. */
	static String loadIncome() {
		final String balance = Server.money(Phone.userId());
		final IncomeManager incomes = IncomeManager.getInstance(RuntimeEnvironment.getApplication());
		// Up to three refreshes, each waited on for up to 15 s. The loop stops as soon as the
		// balances match, and if they already match no refresh is made.
		for (int load = 0; load < 3 && !balance.equals(incomes.getIncome().getBalance()); load++) {
			incomes.refresh(null);
			Host.runUntil(15000, () -> balance.equals(incomes.getIncome().getBalance()));
		}
		// If the balances still differ after three tries, the test fails and the error names both
		// values.
		if (!balance.equals(incomes.getIncome().getBalance()))
			throw new AssertionError("the app holds " + incomes.getIncome().getBalance() + ", the server " + balance);
		return balance;
	}

	static String money(double value) {
		// Two decimals with Locale.US, so the separator is always a dot; for example, 12.5 gives
		// 12.50.
		return String.format(java.util.Locale.US, "%.2f", value);
	}

	/** Taps the Exchange page's tab with this id once the exchange list has shown it. */
	static void tab(MainActivity main, String id) {
		assertTrue(id, Host.runUntil(30000, () -> Host.view(main, id).getVisibility() == View.VISIBLE));
		Host.view(main, id).performClick();
	}

	/** Confirms the order in its dialog and waits for the success screen. */
	static void confirm(MainActivity main) {
		Dialog dialog = Host.dialog();
		assertNotNull("confirm dialog", dialog);
		tap(dialog.getWindow().getDecorView(), "确认");
		assertTrue("success screen", Host.runUntil(30000, () -> {
			// Peeking means the wait does not use up the start. Once that start is the success
			// screen, getNextStartedActivity below removes it.
			Intent next = shadowOf(main).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(ExchangeSuccessActivity.class.getName());
		}));
		// Removing it keeps later reads of the main screen's started intents from seeing this one.
		shadowOf(main).getNextStartedActivity();
	}

	/** Taps the view with this text inside root. */
	static void tap(View root, String text) {
		View view = Host.withText(root, text);
		if (view == null)
			throw new AssertionError("no \"" + text + "\" to tap");
		view.performClick();
		// A 100 ms run lets the effects the tap posts happen before the caller continues.
		Host.run(100);
	}
}
