package jobs.exchange;

import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.activity.welcome.GuideActivity;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.money.IncomeManager;

import testing.Host;

/**
 * The exchange jobs' way into the app (its start from the launcher up to the main screen, a user's
 * taps) and the server's side of them (a user's balance and orders, the server out of reach).
 */
final class App {

	private static int credits;

	private App() {
	}

	/** Starts the app from its launcher icon and follows it to the main screen, logged in. */
	static MainActivity start() {
		Host.server();
		// the phone's identity, which the app sends as its imei
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "865000000000321");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		for (int step = 0; step < 4 && !(activity instanceof MainActivity); step++) {
			final Activity from = activity;
			Host.runUntil(20000, () -> shadowOf(from).peekNextStartedActivity() != null);
			if (from instanceof GuideActivity && shadowOf(from).peekNextStartedActivity() == null) {
				// a user leaves the guide from its last page
				Gallery gallery = (Gallery) find(from, "guide_gallery_help");
				gallery.setSelection(gallery.getCount() - 1);
				Host.run(100);
				gallery.getSelectedView().performClick();
			}
			activity = Host.next(from);
			if (activity == null)
				throw new AssertionError("the app stayed on " + from.getClass().getSimpleName());
		}
		MainActivity main = (MainActivity) activity;
		if (!Host.runUntil(20000, () -> userId() != null))
			throw new AssertionError("the app did not log in");
		return main;
	}

	static String userId() {
		UserInfo user = UserManager.getInstance(RuntimeEnvironment.getApplication()).getUser();
		return user == null || user.getUserId() == null || user.getUserId().length() == 0 ? null
				: user.getUserId();
	}

	static View find(Activity activity, String id) {
		return activity.findViewById(id(id));
	}

	static View find(View root, String id) {
		return root.findViewById(id(id));
	}

	static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The adapter view (grid or list) with this id once it shows at least count items. */
	static android.widget.AdapterView<?> items(final Activity activity, final String id, final int count) {
		if (!Host.runUntil(30000, () -> {
			android.widget.AdapterView<?> view = (android.widget.AdapterView<?>) find(activity, id);
			return view != null && view.getAdapter() != null && view.getAdapter().getCount() >= count;
		}))
			throw new AssertionError(id + " shows fewer than " + count + " items");
		return (android.widget.AdapterView<?>) find(activity, id);
	}

	static String text(Activity activity, String id) {
		return ((TextView) find(activity, id)).getText().toString();
	}

	/** Shows page (0 Home, 1 Exchange, 2 Me) of the main screen by its bottom tab. */
	static void page(MainActivity main, int page) {
		String[] tabs = { "layout_menu_main", "layout_menu_exchange", "layout_menu_userinfo" };
		find(main, tabs[page]).performClick();
		Host.run(200);
	}

	/** The balance the Home page shows (its content is the one row of the Home list). */
	static String homeBalance(MainActivity main) {
		ListView list = (ListView) find(main, "plaza_community_listview");
		View content = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		return ((TextView) find(content, "text_cur_balance")).getText().toString();
	}

	/** Has the app load the user's income (as its income task does) until it holds the server's balance. */
	static String loadIncome() {
		final String balance = money(balance(userId()));
		final IncomeManager incomes = IncomeManager.getInstance(RuntimeEnvironment.getApplication());
		for (int load = 0; load < 3 && !balance.equals(incomes.getIncome().getBalance()); load++) {
			incomes.refresh(null);
			Host.runUntil(15000, () -> balance.equals(incomes.getIncome().getBalance()));
		}
		if (!balance.equals(incomes.getIncome().getBalance()))
			throw new AssertionError("the app holds " + incomes.getIncome().getBalance() + ", the server " + balance);
		return balance;
	}

	static String money(double value) {
		return String.format(java.util.Locale.US, "%.2f", value);
	}

	/** Gives the user money on the server (third-party task rewards of at most 5 each). */
	static void credit(String userId, double amount) {
		while (amount > 0.001) {
			double value = Math.min(5, amount);
			JSONObject root = ask("http://www.service.example/money/addIncome.json", "user_id=" + userId
					+ "&task_id=exchange-test&entrance_id=" + (++credits) + "-" + System.nanoTime()
					+ "&type_status=501&task_type=3&value=" + value + "&app_tackage_name=test.exchange"
					+ (credits) + "." + System.nanoTime());
			if (root.optInt("code") != 0)
				throw new IllegalStateException(root.toString());
			amount -= value;
		}
	}

	/** Tops the user's balance on the server up to at least the amount. */
	static void topUp(String userId, double amount) {
		double balance = balance(userId);
		if (balance < amount)
			credit(userId, amount - balance);
	}

	/** The user's balance on the server. */
	static double balance(String userId) {
		JSONObject root = ask("http://www.service.example/money/getHistoryMoneyByUserId.json?user_id=" + userId, null);
		return Double.parseDouble(root.optJSONObject("data").optString("money"));
	}

	/** The user's orders on the server, newest first. */
	static JSONArray orders(String userId) {
		return ask("http://shop.example/OrderReturn/getOrderForm.json?user_id=" + userId, null).optJSONArray("data");
	}

	/** Asks the stand-in server, through the proxy as the app does; returns the answer's root. */
	static JSONObject ask(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String text = scanner.hasNext() ? scanner.next() : "";
			in.close();
			return new JSONObject(text);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts the server out of the app's reach (the proxy points at a closed port) until reachable(). */
	static void unreachable() {
		Host.server();
		try {
			ServerSocket socket = new ServerSocket(0);
			int port = socket.getLocalPort();
			socket.close();
			System.setProperty("http.proxyPort", String.valueOf(port));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void reachable() {
		System.setProperty("http.proxyPort", String.valueOf(Host.server().port()));
	}

	/** The dialog shown last, if it is showing. */
	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Taps the view with this text inside root. */
	static void tap(View root, String text) {
		View view = withText(root, text);
		if (view == null)
			throw new AssertionError("no \"" + text + "\" to tap");
		view.performClick();
		Host.run(100);
	}

	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The activity this one started last, started in turn (null if none). */
	static Activity next(Activity from) {
		return Host.next(from);
	}
}
