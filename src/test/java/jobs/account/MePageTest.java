/*
 * Drives the Me page of the main screen and checks it against the server. The first test compares
 * the name, invite code and two reward rows with the account the server holds for the phone's
 * user. It then waits for the avatar to be fetched and drawn. Finally it checks that the phone row
 * of a user with nothing bound opens QQWXLoginActivity carrying a jump to phone binding. The
 * second test checks that the master's code row is refused with a toast until a phone is bound.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.QQWXLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 2: the Me page (MainActivity page 2, UserInfoCard). */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

	@Test
	public void showsTheServersAccountAndLeadsANewUserToLoginFirst() throws Exception {
		MainActivity main = App.me();
		String userId = Phone.user().getUserId();
		JSONObject account = Server.user(userId);

		assertEquals(account.getString("nick"), Host.text(main, "text_user_name"));
		assertEquals(account.getString("invite_code"), Host.text(main, "text_invite_code"));
		assertEquals("新用户奖\u00a52", Host.text(main, "layout_body_phone_text"));
		assertEquals("拜师奖\u00a52", Host.text(main, "text_friend_invite_code"));
		// The server's icon URL with its host prefix removed is the request path the server should
		// record once the avatar has been fetched.
		String avatar = account.getString("icon_url").replace("http://api.example", "");
		ImageView header = (ImageView) Host.view(main, "image_user_header");
		// This is the id of the default head drawable. The wait below succeeds only once the
		// header holds a bitmap that was not created from this resource, so the placeholder alone
		// never counts as the loaded avatar.
		int placeholder = main.getResources().getIdentifier("ssmm_image_user_head", "drawable", main.getPackageName());
		assertTrue("the avatar is loaded from the server", Host.runUntil(15000,
				() -> Host.server().requestedPaths().contains(avatar) && header.getDrawable() instanceof BitmapDrawable
						&& shadowOf(header.getDrawable()).getCreatedFromResId() != placeholder));

		// nothing bound yet: the phone row logs in first, then binds the phone
		Host.view(main, "layout_body_phone").performClick();
		Intent next = Host.started(main, 1000);
		assertEquals(QQWXLoginActivity.class.getName(), next.getComponent().getClassName());
		// The jump extra names where login leads afterwards; QQWXLoginTest shows that a login
		// started without it only closes.
		assertEquals("BindPhoneActivity", next.getStringExtra("jump"));
	}

	@Test
	public void aMastersCodeNeedsABoundPhone() {
		MainActivity main = App.me();
		Host.view(main, "layout_body_invitation").performClick();
		assertEquals("请先绑定手机号", Host.toast());
		// A null started intent shows that the refused tap also opened no screen.
		assertNull(Host.started(main, 300));
	}
}
