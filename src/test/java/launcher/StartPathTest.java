package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.activity.welcome.GuideActivity;
import com.lf.mm.control.account.UserManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;
import testing.Host;

/**
 * The start path: a fresh install goes through the guide to the main screen and its balance. Native
 * graphics as in the launcher; it also gives this test a sandbox of its own, so the app's singletons
 * start fresh as in a new process and don't outlive it into other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartPathTest {
	private StandInServer server;
	private String proxyHost, proxyPort;

	/**
	 * A server of its own: testing.Host's is one per sandbox, and this test's sandbox is not the
	 * others'. The proxy setting is the JVM's, so the other tests' is put back afterwards.
	 */
	@Before
	public void setUp() throws Exception {
		proxyHost = System.getProperty("http.proxyHost");
		proxyPort = System.getProperty("http.proxyPort");
		server = StandInServer.startAsProxy();
	}

	@After
	public void tearDown() {
		server.stop();
		if (proxyHost != null) {
			System.setProperty("http.proxyHost", proxyHost);
			System.setProperty("http.proxyPort", proxyPort);
		}
	}

	@Test
	public void freshInstallGoesThroughTheGuideToTheBalanceTheServerHolds() throws Exception {
		Launcher.phone();
		Activity welcome = Host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
		Host.runUntil(30000, () -> shadowOf(welcome).peekNextStartedActivity() != null);
		Activity guide = Host.next(welcome);
		assertTrue(guide instanceof GuideActivity);
		UserManager users = UserManager.getInstance(guide);
		assertTrue("logged in while on the guide", Host.runUntil(20000, () -> !users.getUser().isLoggedOut()));
		String userId = users.getUser().getUserId();
		// a daily sign-in done elsewhere, so that the balance is not nought
		assertEquals(0, ask("/money/addIncome.json?user_id=" + userId
				+ "&task_id=101&entrance_id=10102&type_status=10").getInt("code"));

		Gallery gallery = (Gallery) Launcher.find(guide, "guide_gallery_help");
		gallery.setSelection(gallery.getCount() - 1);
		Host.run(100);
		gallery.getSelectedView().performClick();
		Activity main = Host.next(guide);
		assertTrue(main instanceof MainActivity);

		String balance = ask("/money/getHistoryMoneyByUserId.json?user_id=" + userId).getJSONObject("data")
				.getString("money");
		assertTrue(Double.parseDouble(balance) > 0);
		TextView shown = (TextView) Launcher.find(main, "text_cur_balance");
		Host.runUntil(15000, () -> balance.equals(shown.getText().toString()));
		assertEquals(balance, shown.getText().toString());
	}

	/** Asks the stand-in server directly, not through the app. */
	private JSONObject ask(String path) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
				.openConnection(Proxy.NO_PROXY);
		InputStream in = http.getInputStream();
		try {
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			in.close();
		}
	}
}
