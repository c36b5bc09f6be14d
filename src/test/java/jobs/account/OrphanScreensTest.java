/*
 * Starts UserLogin, MobileMatch and TimeTestActivity directly with an empty intent, since no other
 * screen leads to them, and checks each one's behaviour. UserLogin is tested for its field checks,
 * its three-second tap guard, its wait dialog, the password eye, and its forgot-password and
 * register links. MobileMatch's two rows each open a system settings page, and the first also
 * opens a guide screen on top. TimeTestActivity's day counter must survive a finish and a fresh
 * start. Every test calls Phone.startApp before building its screen.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.fentalix.screensaver.controler.tools.CloseSystemScreenActivity;
import com.lf.mm.activity.content.BindPhoneActivity;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.TimeTestActivity;
import com.lf.mm.activity.content.settings.MobileMatch;
import com.lf.mm.activity.login.UserLogin;
import com.lf.mm.activity.login.editText.PasswordCheckEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.Host;
import testing.Phone;

/** Job 9: the screens only the manifest declares: UserLogin, MobileMatch, TimeTestActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

	@Test
	public void userLoginChecksItsFieldsAndLeadsOn() {
		Phone.startApp();
		UserLogin login = Host.start(UserLogin.class, new Intent());
		EditText phone = (EditText) Host.view(login, "login_edittext_phone");
		PasswordCheckEditText password = (PasswordCheckEditText) Host.view(login, "login_edittext_password");

		// With both fields empty, the phone field is the one refused first.
		Host.view(login, "login_btn_sure").performClick();
		assertEquals("手机号不能为空", Host.toast());

		// a tap within 3 s of the last is ignored
		phone.setText("13900000000");
		Host.view(login, "login_btn_sure").performClick();
		// The phone is filled now, yet the latest toast is still the empty-phone one, which shows
		// the second tap was dropped rather than checked again.
		assertEquals("手机号不能为空", Host.toast());
		// Waiting 3.1 s, just past the 3 s guard, lets the next tap through, and this time the
		// empty password is what gets reported.
		Host.run(3100);
		Host.view(login, "login_btn_sure").performClick();
		assertEquals("密码不能为空", Host.toast());

		password.setText("secret1");
		// The wait clears the guard again, so this tap with both fields filled gets past the
		// checks and shows the login wait dialog.
		Host.run(3100);
		Host.view(login, "login_btn_sure").performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertTrue(Host.texts(wait.getWindow().getDecorView()).contains("正在登录…"));
		wait.dismiss();

		// the eye shows and hides the password
		assertFalse(password.isPasswordVisible());
		// Each tap on the switcher flips the password's visibility, so two taps bring it back to
		// hidden.
		Host.view(login, "login_image_key_switcher").performClick();
		assertTrue(password.isPasswordVisible());
		Host.view(login, "login_image_key_switcher").performClick();
		assertFalse(password.isPasswordVisible());

		Host.view(login, "login_text_forget_password").performClick();
		Intent forget = Host.started(login, 100);
		assertEquals(BindPhoneActivity.class.getName(), forget.getComponent().getClassName());
		// Both booleans are read with a default of false, so these asserts pass only if the link
		// put them into the intent as true.
		assertTrue(forget.getBooleanExtra("bind_phone_statue", false));
		assertTrue(forget.getBooleanExtra("bind_phone_to_home", false));

		// The one-element array lets the anonymous receiver record the broadcast, because a
		// captured local variable must be effectively final.
		final boolean[] registered = new boolean[1];
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				registered[0] = true;
			}
		}, new IntentFilter("user_register_over"));
		Host.view(login, "login_text_register_account").performClick();
		// Registered broadcasts are delivered asynchronously, so the test runs the main looper for
		// 100 ms before reading the flag.
		Host.run(100);
		assertTrue(registered[0]);
		Intent main = Host.started(login, 100);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Masking with FLAG_ACTIVITY_CLEAR_TOP checks that one flag, whatever other flags the
		// intent also carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(login.isFinishing());
	}

	@Test
	public void mobileMatchOpensTheSystemPagesWithTheirGuide() {
		Phone.startApp();
		Activity match = Host.start(MobileMatch.class, new Intent());
		Host.view(match, "ssmm_mobile_match_close_system_screen").performClick();
		// the guide is started last, on top of the system page
		Intent guide = Host.started(match, 100);
		assertEquals("android.app.action.SET_NEW_PASSWORD", Host.started(match, 100).getAction());
		assertEquals(CloseSystemScreenActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("选择：无/关闭", guide.getStringExtra("message"));
		// The default here is true, so this passes only if the extra is present and false.
		assertFalse(guide.getBooleanExtra("miui", true));
		// Building the guide from exactly the intent MobileMatch sent checks that the screen can
		// start with what it is given.
		assertNotNull(Host.start(CloseSystemScreenActivity.class, guide));

		Host.view(match, "ssmm_mobile_match_phone_match").performClick();
		// The second row opens notification listener settings and tells the user by toast what to
		// do there.
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Host.started(match, 100).getAction());
		assertEquals("勾选零花锁屏后按返回键即可。", Host.toast());
	}

	@Test
	public void timeTestCountsDaysAndKeepsThem() {
		Phone.startApp();
		TimeTestActivity test = Host.start(TimeTestActivity.class, new Intent());
		assertEquals("第0天", Host.text(test, "textView1"));
		Host.view(test, "button2").performClick();
		Host.view(test, "button2").performClick();
		// The test pins only the combined outcome of these three taps, which is day 1, and not
		// what each button does on its own.
		Host.view(test, "button1").performClick();
		assertEquals("第1天", Host.text(test, "textView1"));
		test.finish();
		// A new instance started after finish still shows day 1, so the count is kept outside the
		// activity's own fields.
		TimeTestActivity again = Host.start(TimeTestActivity.class, new Intent());
		assertEquals("第1天", Host.text(again, "textView1"));
		assertNotNull(shadowOf(again));
	}
}
