/*
 * Tests QQ and WeChat login in QQWXLoginActivity. QQ login reached from the Me page carries the
 * bind-phone jump. It must store a QQ uid both on the phone's user and on the server's account
 * under the same user id, then close and open BindPhoneActivity. WeChat login opened with no jump
 * must store the union id and close without starting anything. With the agreement box unticked,
 * neither button may reach the server's third-party login path. picture() turns a drawable name
 * into its resource id so that backgrounds can be compared.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.BindPhoneActivity;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.QQWXLoginActivity;
import com.lf.mm.control.account.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 3: QQ / WeChat login (QQWXLoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class QQWXLoginTest {

	@Test
	public void qqLoginBindsTheIdentityOnTheServerAndGoesOnToBindThePhone() throws Exception {
		MainActivity main = App.me();
		String userId = Phone.user().getUserId();
		Host.view(main, "layout_body_phone").performClick();
		Activity login = Host.next(main, 1000);

		Host.view(login, "login_tenxun_linear_qq").performClick();
		Activity next = Host.next(login, 10000);

		assertEquals(BindPhoneActivity.class, next.getClass());
		assertTrue(login.isFinishing());
		UserInfo saved = Phone.user();
		// The user id is unchanged after login, so the QQ identity was attached to the existing
		// account and no new one was made.
		assertEquals(userId, saved.getUserId());
		assertNotNull(saved.getQqUid());
		JSONObject account = Server.user(userId);
		assertEquals(saved.getQqUid(), account.getString("qq_uid"));
		// the Me page follows: QQ bound, no phone yet
		Host.run(200);
		assertEquals("绑定手机号奖\u00a52", Host.text(main, "layout_body_phone_text"));
		Host.view(main, "layout_body_phone").performClick();
		assertEquals(BindPhoneActivity.class.getName(), Host.started(main, 500).getComponent().getClassName());
	}

	@Test
	public void weChatLoginWithoutAJumpOnlyCloses() throws Exception {
		Phone.startApp();
		String userId = Phone.user().getUserId();
		QQWXLoginActivity login = Host.start(QQWXLoginActivity.class, new Intent());
		Host.view(login, "login_tenxun_linear_weixin").performClick();
		assertTrue(Host.runUntil(30000, login::isFinishing));
		// No started intent: without a jump extra the login only finishes.
		assertNull(Host.started(login, 100));
		assertEquals(Phone.user().getWeixinUnionId(), Server.user(userId).getString("wechat_unionid"));
	}

	@Test
	public void untickedAgreementStartsNoLogin() throws Exception {
		Phone.startApp();
		// Earlier requests stay in the recorded list, so the later check looks only at the paths
		// from this index on.
		int before = Host.server().requestedPaths().size();
		QQWXLoginActivity login = Host.start(QQWXLoginActivity.class, new Intent().putExtra("jump", "BindPhoneActivity"));
		View box = Host.view(login, "login_tenxun_check");
		// The box starts with drawable _0; one tap switches it to _1, which is the unticked look.
		assertEquals(picture(login, "ssmm_image_qqwx_user_0"), shadowOf(box.getBackground()).getCreatedFromResId());
		box.performClick();
		assertEquals("the box shows it is not ticked", picture(login, "ssmm_image_qqwx_user_1"),
				shadowOf(box.getBackground()).getCreatedFromResId());
		Host.view(login, "login_tenxun_linear_qq").performClick();
		Host.view(login, "login_tenxun_linear_weixin").performClick();
		// The looper runs long enough for any login request to have gone out before the test
		// checks that none did.
		Host.run(500);
		assertFalse(Host.server().requestedPaths().subList(before, Host.server().requestedPaths().size())
				.contains("/money/thirdLogin.json"));
		// Nothing was stored on the phone either.
		assertNull(Phone.user().getQqUid());
		assertFalse(login.isFinishing());
	}

	private static int picture(Activity activity, String name) {
		// getIdentifier returns 0 when no drawable has that name, which would make the background
		// comparisons fail.
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}
}
