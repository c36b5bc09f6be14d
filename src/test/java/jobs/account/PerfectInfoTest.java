/*
 * Tests the profile editor, PerfectInfoActivity. Opened from the Me page's name, it takes a
 * nickname, a sex, a birthday set on three number wheels and an avatar chosen through
 * HeadImagePickActivity. On save, the server's account must hold all of these, and the Me page and
 * the stored user must follow. The second test opens the editor directly and saves while the
 * server is offline; it expects a failure toast, an editor that stays open and an unchanged
 * nickname on the server. picture() supplies the gallery image that the picker receives.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.PerfectInfoActivity;
import com.lf.mm.activity.tools.HeadImagePickActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 6: the profile (PerfectInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoTest {

	/** A picture in the phone's gallery, as the picker hands it back. */
	static Uri picture() throws Exception {
		// A 400×400 bitmap filled with one colour is written as a PNG into the app's cache
		// directory, which gives the picker a real file URI to read.
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 40, 40));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless and ignores the quality argument, so the 100 has no effect while this
		// format is used.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	@Test
	public void savesNicknameSexBirthdayAndTheChosenAvatarOnTheServer() throws Exception {
		MainActivity main = App.me();
		String userId = Phone.user().getUserId();
		Host.view(main, "text_user_name").performClick();
		PerfectInfoActivity info = (PerfectInfoActivity) Host.next(main, 1000);
		assertEquals("the code section is hidden from the Me page", View.GONE,
				Host.view(info, "layout_invitation_code").getVisibility());

		((EditText) Host.view(info, "edittext_username_code")).setText("小明");
		// Ticking the woman's box is what the server later stores as sex 1.
		Host.view(info, "image_check_woman").performClick();
		// The year, month and day wheels sit at children 0, 2 and 4 of this layout. Setting 1990,
		// 5 and 20 on them must come back from the server as 1990-05-20.
		LinearLayout wheels = (LinearLayout) Host.view(info, "time_pick_view");
		((NumberPicker) wheels.getChildAt(0)).setValue(1990);
		((NumberPicker) wheels.getChildAt(2)).setValue(5);
		((NumberPicker) wheels.getChildAt(4)).setValue(20);

		// the avatar: the picker opens, the user picks a picture
		Host.view(info, "image_user_head").performClick();
		Intent pickStep = Host.startedByApp(1000);
		assertEquals(HeadImagePickActivity.class.getName(), pickStep.getComponent().getClassName());
		// The picker is built by hand from the intent the profile screen sent, and setup() takes
		// it through its lifecycle so that it makes its own gallery request.
		Activity pick = Robolectric.buildActivity(HeadImagePickActivity.class, pickStep).setup().get();
		Intent gallery = shadowOf(pick).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// The test answers the picker's gallery request with RESULT_OK and picture()'s URI; the
		// picker must then finish.
		shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture()));
		assertTrue(pick.isFinishing());

		Host.view(info, "layout_btn_sure").performClick();
		// Saving goes to the server, so the test waits up to 30 s for the editor to finish as the
		// sign that the save went through.
		assertTrue(Host.runUntil(30000, info::isFinishing));

		JSONObject account = Server.user(userId);
		assertEquals("小明", account.getString("nick"));
		assertEquals(1, account.getInt("sex"));
		assertEquals("1990-05-20", account.getString("birthday"));
		String icon = account.getString("icon_url");
		// The stored icon URL must start with the user id followed by an underscore; the rest of
		// the name is not pinned.
		assertTrue(icon, icon.startsWith("http://api.example/static/avatar/" + userId + "_"));
		// Besides the profile fields, the avatar upload must also have reached the picture
		// endpoint.
		assertTrue(Host.server().requestedPaths().contains("/money/moneyUserPicture.json"));
		// A short run lets the Me page refresh before its name and the stored user's icon are
		// compared.
		Host.run(300);
		assertEquals("小明", Host.text(main, "text_user_name"));
		assertEquals(icon, Phone.user().getIconUrl());
	}

	@Test
	public void aSaveThatCannotReachTheServerSaysSoAndStays() throws Exception {
		Phone.startApp();
		String userId = Phone.user().getUserId();
		String nick = Server.user(userId).getString("nick");
		// Opened directly with the fromMySlef extra set to true, instead of through the Me page.
		PerfectInfoActivity info = Host.start(PerfectInfoActivity.class, new Intent().putExtra("fromMySlef", true));
		((EditText) Host.view(info, "edittext_username_code")).setText("小红");
		// The tap and the wait for the failure toast both run inside the offline block. The checks
		// after it read the server's state once it is reachable again.
		Server.offline(() -> {
			Host.view(info, "layout_btn_sure").performClick();
			assertTrue(Host.toasted("提交失败", 10000));
		});
		assertFalse(info.isFinishing());
		// The nickname read before the edit is still on the server, so nothing from the failed
		// save got through.
		assertEquals(nick, Server.user(userId).getString("nick"));
	}
}
