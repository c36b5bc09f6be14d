package jobs.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Host;

/** The account tests' way through the app: from the launcher to the Me page, and what the server holds. */
final class App {

	private App() {
	}

	/**
	 * A first start on a new phone: the launcher screen, the guide (its last page tapped), then the
	 * main screen once the app has logged the device in on the server.
	 */
	static MainActivity start() {
		Host.server();
		Phone.fresh();
		Activity welcome = Host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
		Activity guide = next(welcome, 20000);
		Gallery gallery = (Gallery) view(guide, "guide_gallery_help");
		gallery.setSelection(gallery.getCount() - 1);
		Host.run(100);
		gallery.getSelectedView().performClick();
		MainActivity main = (MainActivity) next(guide, 5000);
		Host.runUntil(20000, () -> !user().isLoggedOut());
		if (user().isLoggedOut())
			throw new AssertionError("the app did not log the device in");
		return main;
	}

	/** The main screen on its third page (Me). */
	static MainActivity me() {
		MainActivity main = start();
		((ViewPager) view(main, "main_viewpager")).setCurrentItem(2, false);
		Host.run(300);
		return main;
	}

	static UserInfo user() {
		return UserManager.getInstance(RuntimeEnvironment.getApplication()).getUser();
	}

	static View view(Activity activity, String id) {
		View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		assertNotNull(id, view);
		return view;
	}

	static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/** The activity the given one starts within ms, started in turn. */
	static Activity next(Activity from, long ms) {
		Host.runUntil(ms, () -> shadowOf(from).peekNextStartedActivity() != null);
		Activity next = Host.next(from);
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
		return next;
	}

	/** The intent the activity starts within ms, taken off its queue; null if none. */
	static Intent started(Activity from, long ms) {
		Host.runUntil(ms, () -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The intent the app starts from its application context within ms, taken off the queue. */
	static Intent startedByApp(long ms) {
		Host.runUntil(ms, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits (bounded) for a toast with the text. */
	static boolean toasted(String text, long ms) {
		return Host.runUntil(ms, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the steps with the network down (the proxy pointed at a closed port). */
	static void offline(Runnable steps) throws Exception {
		Host.server();
		String port = System.getProperty("http.proxyPort");
		java.net.ServerSocket socket = new java.net.ServerSocket(0);
		int closed = socket.getLocalPort();
		socket.close();
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			steps.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	// ------------------------------------------------------------------ the server's side

	/** The account as the server holds it (its login answer for the user id). */
	static JSONObject serverUser(String userId) throws Exception {
		return call("http://api.example/money/userLogin.json", "user_id=" + userId).getJSONObject("data");
	}

	/** The user's balance on the server. */
	static double serverBalance(String userId) throws Exception {
		return call("http://api.example/money/friendIncom.json", "user_id=" + userId).getJSONObject("data")
				.getDouble("balance");
	}

	/** A request to the stand-in server as the app makes it (through the proxy setting). */
	static JSONObject call(String url, String form) throws Exception {
		Host.server();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		OutputStream out = conn.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0)
			bytes.write(buffer, 0, n);
		in.close();
		return new JSONObject(new String(bytes.toByteArray(), "UTF-8"));
	}
}
