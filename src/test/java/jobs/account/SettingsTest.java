/*
 * Tests screens reached from the Me page. The settings screen's version row is checked both ways.
 * Against a server offering a newer version it shows DownloadDialog, downloads the package and
 * opens the installer; otherwise it reports the latest version. The settings screen's phone-match
 * row, the help list with the web pages its items open, and feedback are also covered. Feedback
 * opens the help-desk chat with the user's id and nickname. installedVersion rewrites the version
 * the package manager reports, and showing tells whether the latest dialog is a showing instance
 * of a given type.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.lf.mm.activity.content.CheatsHelp;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.SettingsActivity;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.view.tools.DownloadDialog;
import com.lf.view.tools.activity.WebActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.Host;
import testing.Phone;

/** Job 8: settings (SettingsActivity), help (CheatsHelp) and feedback from the Me page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The installed app's version, as the package manager reports it. */
	static void installedVersion(String version) {
		// Robolectric's mutable package info is changed in place, so every later lookup of this
		// package's info sees the new versionName.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
	}

	static boolean showing(Class<?> type) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// isInstance is false for null, so this also answers false before any dialog has been
		// created.
		return type.isInstance(dialog) && dialog.isShowing();
	}

	@Test
	public void aNewerVersionOnTheServerIsDownloadedAndHandedToTheInstaller() throws Exception {
		MainActivity main = App.me();
		Host.view(main, "ssmm_userinfo_image_settings").performClick();
		Activity settings = Host.next(main, 1000);
		assertEquals(SettingsActivity.class, settings.getClass());
		// Version 1.0 is set just before the tap, so the check compares the server's version
		// against it.
		installedVersion("1.0");

		Host.view(settings, "ssmm_settings_screen_version").performClick();
		// The version check goes to the server, so the test waits up to 15 s for the dialog.
		assertTrue(Host.runUntil(15000, () -> showing(DownloadDialog.class)));
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(Host.texts(update.getWindow().getDecorView()).contains("发现新版本"));
		// The update button is found by its text with BindPhoneTest's helper.
		BindPhoneTest.button(update, "立即更新").performClick();

		Intent install = Host.startedByApp(10000);
		assertNotNull("the installer is opened", install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// This MIME type marks an Android package, which is what routes the view intent to the
		// installer.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The package is saved as full.apk in the public Downloads folder, matching the server
		// path that was fetched.
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"full.apk"), apk);
		assertTrue(apk.length() > 0);
		assertTrue(Host.server().requestedPaths().contains("/download/full.apk"));
		// After the hand-off the dialog must close on its own; the test allows up to 18 s for
		// that.
		assertTrue(Host.runUntil(18000, () -> !update.isShowing()));
	}

	@Test
	public void theSameVersionSaysItIsTheLatest() {
		Phone.startApp();
		SettingsActivity settings = Host.start(SettingsActivity.class, new Intent());
		Host.view(settings, "ssmm_settings_screen_version").performClick();
		assertTrue(Host.toasted("当前已是最新版本", 5000));
		Host.run(200);
		// getLatestDialog returns the last dialog created, so this checks that the dialog was
		// shown and closed again. It would throw if no dialog had been created at all.
		assertFalse("no dialog is left showing", ShadowDialog.getLatestDialog().isShowing());
		// Nothing is started anywhere in the app, so there is no download and no installer.
		assertNull(Host.startedByApp(100));
	}

	@Test
	public void thePhoneMatchRowOpensTheNotificationSettings() {
		Phone.startApp();
		SettingsActivity settings = Host.start(SettingsActivity.class, new Intent());
		Host.view(settings, "ssmm_settings_phone_match").performClick();
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Host.started(settings, 100).getAction());
		assertEquals("勾选零花锁屏后按返回键即可。", Host.toast());
	}

	@Test
	public void helpListsTheTopicsAndOpensEachPage() {
		MainActivity main = App.me();
		Host.view(main, "layout_body_explain").performClick();
		Activity help = Host.next(main, 1000);
		assertEquals(CheatsHelp.class, help.getClass());
		ListView list = (ListView) Host.view(help, "exchange_cheats_list_help");
		// The adapter holds three topics, and item 1 opens the exchange help page.
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		Intent page = Host.started(help, 100);
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("如何兑换？", page.getStringExtra("title"));
		assertEquals("http://www.host.example/help/exchange.html", page.getStringExtra("showUri"));
	}

	@Test
	public void feedbackOpensTheChatWithTheUsersDetails() {
		MainActivity main = App.me();
		UserInfo user = Phone.user();
		Host.view(main, "layout_body_feedback").performClick();
		Intent chat = Host.started(main, 100);
		assertEquals(LoginActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("问题反馈", chat.getStringExtra("title"));
		// The chat is addressed from the user's id to the fankui target, and the description must
		// end with the app's name line.
		assertEquals(user.getUserId(), chat.getStringExtra("message_from"));
		assertEquals(user.getNickname(), chat.getStringExtra("userNickname"));
		assertEquals("fankui", chat.getStringExtra("message_to"));
		assertTrue(chat.getStringExtra("description").endsWith("名称: 零花锁屏"));
		// The chat screen is built from that same intent and must show a line with the nickname
		// and id taken from its extras.
		Activity screen = Host.start(LoginActivity.class, chat);
		assertTrue(Host.texts(screen.getWindow().getDecorView())
				.contains("用户: " + user.getNickname() + " (" + user.getUserId() + ")"));
	}

}
