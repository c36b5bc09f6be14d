/*
 * Checks a first start end to end against the server. A new device is launched, the welcome screen
 * must start GuideActivity, and the app must log in while the guide is showing. The test then
 * gives the new account an income directly on the server, leaves the guide from its last page, and
 * waits until the main screen's balance text equals the server's balance string.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.welcome.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.Host;
import testing.Phone;
import testing.Server;

/**
 * The start path: a fresh install goes through the guide to the main screen and its balance. Native
 * graphics as in the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartPathTest {

	@Test
	public void freshInstallGoesThroughTheGuideToTheBalanceTheServerHolds() throws Exception {
		Phone.newDevice();
		Activity welcome = Phone.launch();
		Activity guide = Host.next(welcome, 30000);
		assertTrue(guide instanceof GuideActivity);
		// The login happens in the background while the guide shows, so the looper runs for up to
		// 20 s until Phone.userId() gives an id.
		assertTrue("logged in while on the guide", Host.runUntil(20000, () -> Phone.userId() != null));
		String userId = Phone.userId();
		// a daily sign-in done elsewhere, so that the balance is not nought
		assertEquals(0, Server.ask("/money/addIncome.json?user_id=" + userId
				+ "&task_id=101&entrance_id=10102&type_status=10", null).getInt("code"));

		Activity main = Phone.leaveGuide(guide);
		assertTrue(main instanceof MainActivity);

		// Read after the guide is left and compared as text, so the view must show the same format
		// the server writes, such as "0.00".
		String balance = Server.money(userId);
		assertTrue(Double.parseDouble(balance) > 0);
		TextView shown = (TextView) Host.view(main, "text_cur_balance");
		// The wait's result is not checked; the assertEquals after it reports the text shown when
		// the wait ended.
		Host.runUntil(15000, () -> balance.equals(shown.getText().toString()));
		assertEquals(balance, shown.getText().toString());
	}
}
