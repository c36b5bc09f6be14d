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

/** Job 5: the master's invite code (BindInvitationCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class BindInvitationCodeTest {

	/** A new account on the server, as another phone's first start makes it. */
	static JSONObject newAccount(String name) throws Exception {
		return App.call("http://api.example/money/userLogin.json",
				"imei=" + name + System.nanoTime()).getJSONObject("data");
	}

	static void submit(Activity bind, String code) {
		((EditText) App.view(bind, "edittext_invitation_code")).setText(code);
		App.view(bind, "layout_btn_sure").performClick();
	}

	@Test
	public void bindingAMastersCodeCreditsBothAndShowsOnTheMePage() throws Exception {
		JSONObject master = newAccount("master");
		String masterId = master.getString("user_id");
		double masterBefore = App.serverBalance(masterId);
		MainActivity main = App.me();
		String userId = App.user().getUserId();
		String phone = BindPhoneTest.bindNewPhone(main);
		Host.run(500);
		double before = App.serverBalance(userId);

		App.view(main, "layout_body_invitation").performClick();
		Activity bind = App.next(main, 1000);
		assertEquals(BindInvitationCodeActivity.class, bind.getClass());
		submit(bind, master.getString("invite_code"));

		assertTrue(Host.runUntil(30000, bind::isFinishing));
		assertEquals(masterId, App.serverUser(userId).getString("friend_user_id"));
		assertTrue("the master earns the apprentice bonus", App.serverBalance(masterId) >= masterBefore + 1.0 - 1e-9);
		assertTrue("the new-hand reward is credited",
				Host.runUntil(15000, () -> balance(userId) >= before + 1.0 - 1e-9));
		Host.run(200);
		assertEquals(master.getString("invite_code"), App.text(main, "text_friend_invite_code"));
		assertEquals("the phone stays as bound", phone, App.user().getPhone());
		assertEquals(phone, App.text(main, "layout_body_phone_text"));
		// a master once bound: the row opens nothing
		App.view(main, "layout_body_invitation").performClick();
		assertNull(App.started(main, 300));
	}

	@Test
	public void onesOwnOrAnUnknownCodeIsRefused() throws Exception {
		App.start();
		String userId = App.user().getUserId();
		Activity bind = Host.start(BindInvitationCodeActivity.class, new Intent());

		submit(bind, App.user().getInviteCode());
		assertTrue(App.toasted("不能填写自己的邀请码", 5000));
		assertEquals("", App.text(bind, "edittext_invitation_code"));

		submit(bind, "99999999");
		assertTrue(App.toasted("邀请码不存在", 5000));
		assertFalse(bind.isFinishing());
		assertFalse(App.serverUser(userId).has("friend_user_id"));
		assertNull(App.user().getFriendInviteCode());
	}

	private static double balance(String userId) {
		try {
			return App.serverBalance(userId);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
