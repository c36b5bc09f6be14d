/*
 * Exercises the Home page of the main screen on a freshly started app. Income is added or the
 * server cut off, then a pull on Home's list must update the balance and total or show a failure
 * toast. Other tests check that the bottom tabs and the avatar switch the pager and swap the tab
 * icons and colours. Home's entries, ranking strip and banner must each open their screens. The
 * helpers read started intents, tab looks, the list header's refresh text, and simulate the pull.
 */
package jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentalix.tool.R;
import com.lf.mm.activity.content.InviteFriendActivity;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.NewTaskListActivity;
import com.lf.mm.activity.content.RankingListActivity;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Home (MainActivity page 0), started from the app's icon on a new phone. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void pullDownShowsTheIncomeTheServerHolds() {
		MainActivity main = Phone.startApp();
		TextView balance = (TextView) Phone.home(main, "text_cur_balance");
		TextView total = (TextView) Phone.home(main, "text_all_income");
		// "--.--" is shown until the first load ends, so a different text means the balance has
		// arrived.
		assertTrue("first load", Host.runUntil(30000, () -> !"--.--".equals(balance.getText().toString())));
		// The wait lets the first refresh finish, so the values read next come from a completed
		// load.
		assertTrue(Host.runUntil(15000, () -> !refreshing(main)));
		double before = Double.parseDouble(balance.getText().toString());
		double totalBefore = Double.parseDouble(total.getText().toString());

		People.earn(Phone.userId(), 2.5);
		pullDown(main);

		assertTrue(Host.runUntil(30000, () -> "刷新完成".equals(ShadowToast.getTextOfLatestToast())));
		// Both figures must rise by exactly the 2.5 earned; for example, a balance of 3.0 becomes
		// 5.5.
		assertEquals(before + 2.5, Double.parseDouble(balance.getText().toString()), 0.001);
		assertEquals(totalBefore + 2.5, Double.parseDouble(total.getText().toString()), 0.001);
	}

	@Test
	public void aFailedRefreshSaysSo() {
		MainActivity main = Phone.startApp();
		TextView balance = (TextView) Phone.home(main, "text_cur_balance");
		assertTrue(Host.runUntil(30000, () -> !"--.--".equals(balance.getText().toString())));
		assertTrue(Host.runUntil(15000, () -> !refreshing(main)));
		String shown = balance.getText().toString();
		Server.unreachable(); // the network is down
		try {
			pullDown(main);
			assertTrue(Host.runUntil(30000, () -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			// This runs in finally, so the server is restored even when the toast never appears.
			Server.reachable();
		}
		// A failed refresh leaves the balance that was shown before.
		assertEquals(shown, balance.getText().toString());
	}

	@Test
	public void tabsSwitchPagesAndTheirLook() {
		MainActivity main = Phone.startApp();
		ViewPager pager = Host.view(main, "main_viewpager");

		Host.view(main, "layout_menu_exchange").performClick();
		// The wait lets the pager settle before its current page is read.
		Host.run(300);
		// The tabs map to pages this way: Home is 0, Exchange is 1 and Me is 2.
		assertEquals(1, pager.getCurrentItem());
		assertTab(main, "exchange", true);
		assertTab(main, "main", false);

		Host.view(main, "layout_menu_userinfo").performClick();
		Host.run(300);
		assertEquals(2, pager.getCurrentItem());
		assertTab(main, "userinfo", true);
		assertTab(main, "exchange", false);

		Host.view(main, "layout_menu_main").performClick();
		Host.run(300);
		assertEquals(0, pager.getCurrentItem());
		assertTab(main, "main", true);
		assertTab(main, "userinfo", false);

		// the avatar on Home leads to the Me page
		Phone.home(main, "image_user_header").performClick();
		Host.run(300);
		assertEquals(2, pager.getCurrentItem());
		assertTab(main, "userinfo", true);
	}

	@Test
	public void entriesOpenTheirScreens() {
		MainActivity main = Phone.startApp();
		// Intents queued by the app's start are dropped, so next() sees only the screens opened by
		// these taps.
		shadowOf(main).clearNextStartedActivities();
		Phone.home(main, "layout_menu_task").performClick();
		assertEquals(NewTaskListActivity.class.getName(), next(main).getComponent().getClassName());
		Phone.home(main, "layout_menu_invite").performClick();
		assertEquals(InviteFriendActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void rankingStripShowsUpToFourAvatarsAndOpensItsList() throws Exception {
		// five others earn, one of them exchanges and takes an apprentice: every list has people
		for (int i = 0; i < 5; i++) {
			String other = Server.newUser();
			People.earn(other, 5);
			// Only the first user also exchanges and takes an apprentice, which is enough to give
			// every ranking list at least one entry.
			if (i == 0) {
				People.exchange(other);
				People.apprentice(Server.newUser(), other);
			}
		}
		MainActivity main = Phone.startApp();
		View strip = Phone.home(main, "include_toplist");
		assertTrue("strip shown", Host.runUntil(30000, () -> strip.getVisibility() == View.VISIBLE));

		LinearLayout icons = (LinearLayout) Phone.home(main, "show_use_images");
		// The strip shows at least one avatar and never more than four.
		assertTrue(icons.getChildCount() > 0 && icons.getChildCount() <= 4);
		String caption = ((TextView) Phone.home(main, "toplist_info")).getText().toString();
		// The caption tells which ranking is shown. The first caption maps to tab 0, the second to
		// 1 and any other text to 2, and the list must then open on that tab.
		int tab = caption.equals("最近完成了兑换！") ? 0 : caption.equals("都赚疯了！") ? 1 : 2;

		shadowOf(main).clearNextStartedActivities();
		strip.performClick();
		Intent opened = next(main);
		assertEquals(RankingListActivity.class.getName(), opened.getComponent().getClassName());
		// The -1 default makes a missing show_type extra fail the comparison.
		assertEquals(tab, opened.getIntExtra("show_type", -1));
	}

	@Test
	public void theBannerPagesAndOpensWhatItShows() {
		MainActivity main = Phone.startApp();
		ViewPager banner = (ViewPager) Phone.home(main, "viewflow");
		assertTrue("the server's banner list arrives",
				Host.runUntil(30000, () -> banner.getVisibility() == View.VISIBLE && banner.getAdapter().getCount() == 2));
		assertEquals(View.VISIBLE, Phone.home(main, "viewflowindic").getVisibility());

		// back on Home from another page, the banner turns its pages by itself
		Host.view(main, "layout_menu_exchange").performClick();
		Host.run(200);
		Host.view(main, "layout_menu_main").performClick();
		int first = banner.getCurrentItem();
		// Returning to Home must make the banner turn pages by itself, so the test waits up to 18
		// seconds for its page to change.
		assertTrue(Host.runUntil(18000, () -> banner.getCurrentItem() != first));

		shadowOf(main).clearNextStartedActivities();
		banner.getChildAt(banner.getCurrentItem()).performClick();
		assertEquals(InviteFriendActivity.class.getName(), next(main).getComponent().getClassName());
	}

	static void assertTab(MainActivity main, String name, boolean selected) {
		ImageView icon = Host.view(main, "image_menu_" + name);
		// The tab name maps to a drawable name: main to home, userinfo to my, and anything else to
		// exchange. A suffix then picks the selected or normal icon.
		String drawable = name.equals("main") ? "home" : name.equals("userinfo") ? "my" : "exchange";
		// The icon is identified by the resource id it was created from, and the tab name is the
		// failure message.
		assertEquals(name, R.drawable(main, "ssmm_menu_icon_" + drawable + (selected ? "_selected" : "_normal")),
				shadowOf(icon.getDrawable()).getCreatedFromResId());
		TextView text = Host.view(main, "text_menu_" + name);
		// A selected tab's text uses ssmm_color_text_4 and an unselected one uses
		// ssmm_color_text_3.
		assertEquals(name, main.getResources().getColor(R.color(main, selected ? "ssmm_color_text_4" : "ssmm_color_text_3")),
				text.getCurrentTextColor());
	}

	static Intent next(MainActivity main) {
		// Unlike peek, getNextStartedActivity removes the intent, so successive calls return
		// successive screens.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull("a screen was opened", intent);
		return intent;
	}

	/** Whether Home's list shows it is refreshing (its header reads so). */
	static boolean refreshing(MainActivity main) {
		ListView list = Host.view(main, "plaza_community_listview");
		// Adapter position 0 is the list's header, and its first child holds the hint text.
		View header = list.getAdapter().getView(0, null, list);
		TextView hint = (TextView) ((android.view.ViewGroup) header).getChildAt(0);
		return "正在加载...".equals(hint.getText().toString());
	}

	/** A finger pulls Home's list down from its top and lets go. */
	static void pullDown(MainActivity main) {
		Host.pullDown(Host.view(main, "plaza_community_listview"), 100, 50, 500, 50);
	}
}
