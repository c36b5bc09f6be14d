/*
 * Drives the bind-phone flow from the Me page, through the login choice, to BindPhoneActivity,
 * against a test server that records SMS codes and requested paths. Shared helpers open the
 * screen, type a phone or a code, and bind a fresh number; BindInvitationCodeTest reuses them. The
 * tests cover a correct code, a wrong code, the 60-second resend countdown, back from the code
 * step, and a number already held elsewhere. That number either offers a login into the holding
 * account or is refused when the holder has QQ.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lf.mm.activity.content.BindPhoneActivity;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.QQWXLoginActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 4: binding a phone (BindPhoneActivity). */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

	/**
	 * Starts at the current time in ms modulo 10^8 and increments atomically, so every call in a
	 * run gets a new value.
	 */
	private static final AtomicLong numbers = new AtomicLong(System.currentTimeMillis() % 100000000L);

	/** A phone number no test has used in this run. */
	static String newPhone() {
		// The counter is reduced to eight digits and zero-padded, so the result is always 11
		// characters; a counter of 123 gives 13900000123.
		return "139" + String.format("%08d", numbers.incrementAndGet() % 100000000L);
	}

	/** From the Me page of a new user: the phone row, QQ login, and the bind-phone screen it leads to. */
	static BindPhoneActivity bindPhoneScreen(MainActivity main) {
		// The phone row opens a login screen first; choosing QQ there leads to the bind screen,
		// which is given up to 10 s to appear.
		Host.view(main, "layout_body_phone").performClick();
		Activity login = Host.next(main, 1000);
		Host.view(login, "login_tenxun_linear_qq").performClick();
		return (BindPhoneActivity) Host.next(login, 10000);
	}

	/** Types the phone and taps next; returns the screen on the code step. */
	static void enterPhone(BindPhoneActivity bind, String phone) {
		((EditText) Host.view(bind, "login_edittext_phone")).setText(phone);
		// Tapping next asks the server to send a code; callers poll lastSmsCode to know that it
		// was issued.
		Host.view(bind, "login_btn_next").performClick();
	}

	static void enterCode(BindPhoneActivity bind, String code) {
		((EditText) Host.view(bind, "register_edittext_code")).setText(code);
		Host.view(bind, "btn_commit").performClick();
	}

	/** Binds a new phone through the screens, as a user does; returns the phone. */
	static String bindNewPhone(MainActivity main) {
		BindPhoneActivity bind = bindPhoneScreen(main);
		String phone = newPhone();
		enterPhone(bind, phone);
		// Waits until the server has issued a code for this number, then types that exact code.
		Host.runUntil(15000, () -> Host.server().lastSmsCode(phone) != null);
		enterCode(bind, Host.server().lastSmsCode(phone));
		// The screen finishing within 30 s is taken as the sign that the bind went through.
		assertTrue("the bind screen closes", Host.runUntil(30000, bind::isFinishing));
		return phone;
	}

	@Test
	public void bindingWithTheServersCodeShowsThePhoneAndCreditsTheReward() throws Exception {
		MainActivity main = App.me();
		String userId = Phone.user().getUserId();
		BindPhoneActivity bind = bindPhoneScreen(main);
		Host.run(500);
		// The balance is read after a 500 ms run and before the code is sent, so the later rise of
		// at least 2.0 belongs to this bind.
		double before = Server.balance(userId);

		String phone = newPhone();
		enterPhone(bind, phone);
		assertTrue(Host.runUntil(15000, () -> Host.server().lastSmsCode(phone) != null));
		// Once a code is sent, the code step's layout is shown and repeats the number typed.
		assertEquals(View.VISIBLE, Host.view(bind, "layout_send_verification_code").getVisibility());
		assertEquals(phone, Host.text(bind, "register_phone_number_text"));
		enterCode(bind, Host.server().lastSmsCode(phone));

		assertTrue(Host.runUntil(30000, bind::isFinishing));
		assertEquals(phone, Server.user(userId).getString("phone"));
		assertEquals(phone, Phone.user().getPhone());
		assertTrue("the new-hand reward is credited",
				Host.runUntil(15000, () -> Server.balance(userId) >= before + 2.0 - 1e-9));
		assertEquals(phone, Host.text(main, "layout_body_phone_text"));
		// both bound now: the row opens nothing
		Host.view(main, "layout_body_phone").performClick();
		assertEquals(null, Host.started(main, 300));
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		MainActivity main = App.me();
		String userId = Phone.user().getUserId();
		BindPhoneActivity bind = bindPhoneScreen(main);
		String phone = newPhone();
		enterPhone(bind, phone);
		assertTrue(Host.runUntil(15000, () -> Host.server().lastSmsCode(phone) != null));
		// Picks whichever of two fixed codes differs from the real one, so the typed code can
		// never be right by chance.
		String wrong = Host.server().lastSmsCode(phone).equals("123456") ? "654321" : "123456";
		enterCode(bind, wrong);

		assertTrue(Host.toasted("验证码错误或已过期", 5000));
		assertFalse(bind.isFinishing());
		// A refused code stores no phone on the server or on the device.
		assertFalse(Server.user(userId).has("phone"));
		assertEquals(null, Phone.user().getPhone());
	}

	@Test
	public void theCodeCanBeSentAgainOnlyAfterSixtySeconds() {
		MainActivity main = App.me();
		BindPhoneActivity bind = bindPhoneScreen(main);
		String phone = newPhone();
		enterPhone(bind, phone);
		assertTrue(Host.runUntil(15000, () -> Host.server().lastSmsCode(phone) != null));
		// The number of sendCode requests so far; a tap during the countdown must leave it
		// unchanged.
		int sent = codesSent();
		Button send = (Button) Host.view(bind, "btn_send_code");
		// The button's text is passed as the failure message, so a failure shows what the button
		// read.
		assertTrue(send.getText().toString(), counting(send));

		send.performClick();
		Host.run(300);
		assertEquals("no second code during the countdown", sent, codesSent());

		// Advances the paused main looper's clock by 60 s and runs what falls due, which takes the
		// countdown to its end.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("点击获取验证码", send.getText().toString());
		send.performClick();
		// After the countdown the tap requests exactly one new code, and the countdown starts
		// again.
		assertTrue(Host.runUntil(15000, () -> codesSent() == sent + 1 && counting(send)));
	}

	@Test
	public void backOnTheCodeStepReturnsToThePhoneStep() {
		MainActivity main = App.me();
		BindPhoneActivity bind = bindPhoneScreen(main);
		enterPhone(bind, newPhone());
		assertTrue(Host.runUntil(15000, () -> Host.view(bind, "layout_send_verification_code").getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, Host.view(bind, "layout_input_phonenum_pwd").getVisibility());

		// Back on the code step is expected to swap the two layouts rather than close the
		// activity.
		bind.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(bind.isFinishing());
		assertEquals(View.GONE, Host.view(bind, "layout_send_verification_code").getVisibility());
		assertEquals(View.VISIBLE, Host.view(bind, "layout_input_phonenum_pwd").getVisibility());
	}

	/** The code button counts down: "N秒后重新发送". */
	private static boolean counting(Button send) {
		// An optional digit 1 to 5 followed by one digit covers 0 to 59: "9" and "59" match, but
		// "60" does not.
		return send.getText().toString().matches("[1-5]?\\d秒后重新发送");
	}

	private static int codesSent() {
		// Counts sendCode paths in the server's request log, including the requests the tests send
		// directly.
		return java.util.Collections.frequency(Host.server().requestedPaths(), "/money/sendCode.json");
	}

	@Test
	public void aPhoneBoundToAnotherAccountOffersItsLogin() throws Exception {
		// another account (no QQ/WeChat) already holds the phone
		String phone = newPhone();
		// The holder is set up without the app: a login by IMEI only, a code request, then
		// userBind with the code the server recorded.
		String other = Server.ask("/money/userLogin.json", "imei=other" + phone)
				.getJSONObject("data").getString("user_id");
		Server.ask("/money/sendCode.json", "phone=" + phone);
		Server.ask("/money/userBind.json",
				"user_id=" + other + "&phone=" + phone + "&obtain=" + Host.server().lastSmsCode(phone));

		MainActivity main = App.me();
		BindPhoneActivity bind = bindPhoneScreen(main);
		enterPhone(bind, phone);
		// The question embeds the number; the wait needs the newest dialog to be showing and to
		// contain that text.
		String question = "手机号(" + phone + ")已绑定过,是否使用该手机账号直接登录?";
		assertTrue(Host.runUntil(15000, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(question)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		int sent = codesSent();
		// Choosing the direct login is expected to request one fresh code for the number, which is
		// then entered as usual.
		button(dialog, "直接登陆").performClick();

		assertTrue(Host.runUntil(15000, () -> codesSent() == sent + 1));
		enterCode(bind, Host.server().lastSmsCode(phone));
		assertTrue(Host.runUntil(30000, bind::isFinishing));
		assertEquals("logged in as the phone's account", other, Phone.user().getUserId());
		assertEquals(phone, Phone.user().getPhone());
		// that account has a phone but no QQ/WeChat: the Me page's row offers the login, with no jump
		Host.run(200);
		assertEquals("绑定QQ或微信", Host.text(main, "layout_body_phone_text"));
		Host.view(main, "layout_body_phone").performClick();
		Intent login = Host.started(main, 500);
		assertEquals(QQWXLoginActivity.class.getName(), login.getComponent().getClassName());
		assertNull(login.getStringExtra("jump"));
	}

	@Test
	public void aPhoneBoundWithQQElsewhereIsRefused() throws Exception {
		String phone = newPhone();
		// This holder is made through thirdLogin with a QQ id, so the account has QQ as well as
		// the phone.
		String holder = Server.ask("/money/thirdLogin.json", "imei=qq" + phone + "&qq_uid=qq" + phone)
				.getJSONObject("data").getString("user_id");
		Server.ask("/money/sendCode.json", "phone=" + phone);
		Server.ask("/money/userBind.json",
				"user_id=" + holder + "&phone=" + phone + "&obtain=" + Host.server().lastSmsCode(phone));
		// Kept so that an unchanged last code afterwards shows the app requested none.
		String sent = Host.server().lastSmsCode(phone);

		MainActivity main = App.me();
		BindPhoneActivity bind = bindPhoneScreen(main);
		enterPhone(bind, phone);
		assertTrue(Host.toasted("该手机号已被绑定,请重新填写", 5000));
		// The refusal keeps the user on the phone step.
		assertEquals(View.VISIBLE, Host.view(bind, "layout_input_phonenum_pwd").getVisibility());
		assertEquals("no code is sent", sent, Host.server().lastSmsCode(phone));
	}

	/**
	 * Searches the dialog's window by visible text and fails, with that text as the message, if no
	 * view carries it.
	 */
	static View button(Dialog dialog, String text) {
		View found = Host.withText(dialog.getWindow().getDecorView(), text);
		assertNotNull(text, found);
		return found;
	}
}
