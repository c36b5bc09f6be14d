/*
 * Drives the invite-code screen end to end against the test server. The first test makes a master
 * account, opens the Me page and binds a new phone, then submits the master's code. It checks that
 * the server links the two accounts, credits the master at least 1.0 and the user at least 2.0,
 * and that the Me page shows the code and keeps the phone. The second test submits the user's own
 * code and an unknown one, and checks that each is refused with a toast and leaves the user
 * without a master.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lf.mm.activity.content.BindInvitationCodeActivity;
import com.lf.mm.activity.content.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 5: the master's invite code (BindInvitationCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class BindInvitationCodeTest {

	/**
	 * Fills the code field and taps confirm; the outcome arrives later, so callers wait for a
	 * toast or for the screen to finish.
	 */
	static void submit(Activity bind, String code) {
		((EditText) Host.view(bind, "edittext_invitation_code")).setText(code);
		Host.view(bind, "layout_btn_sure").performClick();
	}

	@Test
	public void bindingAMastersCodeCreditsBothAndShowsOnTheMePage() throws Exception {
		JSONObject master = Server.user(Server.newUser());
		String masterId = master.getString("user_id");
		double masterBefore = Server.balance(masterId);
		MainActivity main = App.me();
		String userId = Phone.user().getUserId();
		String phone = BindPhoneTest.bindNewPhone(main);
		Host.run(500);
		// The baseline is read after the phone bind and a 500 ms run, so that the bind's own
		// reward is not taken for the one this code must bring.
		double before = Server.balance(userId);

		Host.view(main, "layout_body_invitation").performClick();
		Activity bind = Host.next(main, 1000);
		assertEquals(BindInvitationCodeActivity.class, bind.getClass());
		submit(bind, master.getString("invite_code"));

		assertTrue(Host.runUntil(30000, bind::isFinishing));
		assertEquals(masterId, Server.user(userId).getString("friend_user_id"));
		// The 1e-9 slack keeps floating-point rounding in the sum from failing a threshold that is
		// met exactly.
		assertTrue("the master earns the apprentice bonus", Server.balance(masterId) >= masterBefore + 1.0 - 1e-9);
		assertTrue("the new-hand reward is credited",
				Host.runUntil(15000, () -> Server.balance(userId) >= before + 2.0 - 1e-9));
		Host.run(200);
		assertEquals(master.getString("invite_code"), Host.text(main, "text_friend_invite_code"));
		assertEquals("the phone stays as bound", phone, Phone.user().getPhone());
		assertEquals(phone, Host.text(main, "layout_body_phone_text"));
		// a master once bound: the row opens nothing
		Host.view(main, "layout_body_invitation").performClick();
		assertNull(Host.started(main, 300));
	}

	@Test
	public void onesOwnOrAnUnknownCodeIsRefused() throws Exception {
		Phone.startApp();
		String userId = Phone.user().getUserId();
		Activity bind = Host.start(BindInvitationCodeActivity.class, new Intent());

		submit(bind, Phone.user().getInviteCode());
		assertTrue(Host.toasted("不能填写自己的邀请码", 5000));
		// Refusing the user's own code also clears the input field.
		assertEquals("", Host.text(bind, "edittext_invitation_code"));

		submit(bind, "99999999");
		assertTrue(Host.toasted("邀请码不存在", 5000));
		assertFalse(bind.isFinishing());
		assertFalse(Server.user(userId).has("friend_user_id"));
		assertNull(Phone.user().getFriendInviteCode());
	}

}
