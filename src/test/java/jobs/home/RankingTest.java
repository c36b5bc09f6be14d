/*
 * Checks the ranking screen reached from Home's strip against data the tests put on the test
 * server through People. Each test starts the app with Phone and opens the screen with open(),
 * which waits for the screen's loading dialog, read by reflection, to close. The tests then drive
 * the tabs and the pager through Host. names() and list() find a page's ListView by its adapter
 * class and read its rows, and assertSelected() tells the chosen tab by its text colour. Pages are
 * numbered 0 exchange, 1 income, 2 popular throughout.
 */
package jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.fentalix.tool.R;
import com.lf.mm.activity.content.InviteFriendActivity;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.NewTaskListActivity;
import com.lf.mm.activity.content.RankingListActivity;
import com.lf.mm.activity.content.RankingListShaiDanActivity;
import com.lf.mm.view.tools.LoadingDialog;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Rankings, opened from Home's ranking strip. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	/** Somebody earns, exchanges and has an apprentice: Home's strip shows whichever list it picks. */
	@Before
	public void somebodyIsOnEveryList() throws Exception {
		// open() waits for the strip to become visible, so one user is put on all three lists
		// first, whatever list Home picks.
		String somebody = Server.newUser();
		People.earn(somebody, 5);
		People.exchange(somebody);
		People.apprentice(Server.newUser(), somebody);
	}

	@Test
	public void incomeRankingPutsTheHigherIncomeFirstAndShowsMyPlace() throws Exception {
		String top = Server.newUser();
		// Ten incomes of 5 give 50.00, above the 45.00 the app's own user gets below, so top must
		// rank ahead of it.
		for (int i = 0; i < 10; i++)
			People.earn(top, 5); // 50.00
		MainActivity main = Phone.startApp();
		String me = Phone.userId();
		for (int i = 0; i < 9; i++)
			People.earn(me, 5); // 45.00
		Activity ranking = open(main);

		Host.view(ranking, "btn_income").performClick();
		// Gives the tab click time to move the pager before the pager is read.
		Host.run(300);
		assertEquals(1, ((ViewPager) Host.view(ranking, "viewPager")).getCurrentItem());
		List<String> names = names(ranking, 1);
		// Rows are matched by the prefix plus the user id. A missing user gives -1 and fails the
		// check below.
		int topPlace = names.indexOf("用户" + top), myPlace = names.indexOf("用户" + me);
		assertTrue(names.toString(), topPlace >= 0 && myPlace > topPlace);
		// The rank shown is one-based: with top at index 0 and me at index 2, the label must read
		// 3.
		assertEquals(String.valueOf(myPlace + 1), Host.text(ranking, "user_ranking"));
		assertEquals("￥45.00", Host.text(ranking, "bottom_user_info"));
		assertEquals("使用了1天", Host.text(ranking, "user_sub_title"));
	}

	@Test
	public void tabsAndPagerMoveTogether() throws Exception {
		MainActivity main = Phone.startApp();
		Activity ranking = open(main);
		ViewPager pager = Host.view(ranking, "viewPager");
		String[] tabs = { "btn_exchange", "btn_income", "btn_popular" };
		// Visits the tabs out of order (2, 0, 1), so each click must actually move the pager.
		for (int i : new int[] { 2, 0, 1 }) {
			Host.view(ranking, tabs[i]).performClick();
			Host.run(200);
			assertEquals(i, pager.getCurrentItem());
			assertSelected(ranking, tabs, i);
		}
		// a swipe to the next page selects its tab
		pager.setCurrentItem(2, false);
		// The pager was moved directly, not through a tab, so the page-change path must update the
		// tab colours too.
		Host.run(200);
		assertSelected(ranking, tabs, 2);
	}

	@Test
	public void whoIsNotRankedIsSentToEarnAndToRecruit() throws Exception {
		MainActivity main = Phone.startApp(); // a new user: no income, no apprentice
		Activity ranking = open(main);

		Host.view(ranking, "btn_income").performClick();
		Host.run(200);
		// A user with no income is outside the ranked rows and shows this label instead of a
		// place.
		assertEquals("100+", Host.text(ranking, "user_ranking"));
		assertEquals("去赚钱>", Host.text(ranking, "bottom_user_info"));
		Host.view(ranking, "bottom_user_info").performClick();
		// For an unranked user the bottom label is a link, and its click must start the task list.
		assertEquals(NewTaskListActivity.class.getName(), next(ranking).getComponent().getClassName());

		Host.view(ranking, "btn_popular").performClick();
		Host.run(200);
		assertEquals("100+", Host.text(ranking, "user_ranking"));
		assertEquals("去收徒>", Host.text(ranking, "bottom_user_info"));
		Host.view(ranking, "bottom_user_info").performClick();
		assertEquals(InviteFriendActivity.class.getName(), next(ranking).getComponent().getClassName());

		// exchanges: this user has none
		Host.view(ranking, "btn_exchange").performClick();
		Host.run(200);
		assertEquals("近期未兑换", Host.text(ranking, "bottom_user_info"));
	}

	@Test
	public void theExchangeAndPopularListsComeFromWhatTheServerHolds() throws Exception {
		String buyer = Server.newUser();
		People.earn(buyer, 5);
		People.exchange(buyer);
		String master = Server.newUser();
		for (int i = 0; i < 3; i++)
			People.apprentice(Server.newUser(), master);
		MainActivity main = Phone.startApp();
		Activity ranking = open(main);
		// Page 0 is ordered newest first, so the buyer's order, placed just before start, leads
		// ahead of the setup's exchange.
		assertEquals("newest exchange first", "用户" + buyer, names(ranking, 0).get(0));
		// Only presence is checked for the master with three apprentices, not its place.
		assertTrue(names(ranking, 2).contains("用户" + master));
	}

	@Test
	public void aShowOffOpensWithItsImageAndAward() throws Exception {
		MainActivity main = Phone.startApp();
		Activity ranking = open(main);
		Host.view(ranking, "btn_exchange").performClick();
		Host.run(200);
		ListView list = list(ranking, 0);
		int row = -1;
		// Each row view is built from the adapter and its texts are searched. When several rows
		// match, the last one wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (Host.texts(list.getAdapter().getView(i, null, list)).contains("小雨")) // the server's 晒单
				row = i;
		assertTrue(row >= 0);
		// Cleared so that the next started screen read below is the one the item click opens.
		shadowOf(ranking).clearNextStartedActivities();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Activity shaidan = Host.next(ranking);
		assertTrue(shaidan instanceof RankingListShaiDanActivity);
		assertEquals("兑换成功晒单后奖￥2.00元", Host.text(shaidan, "info"));
		ImageView image = Host.view(shaidan, "image_detail");
		// The image arrives in the background, so the test polls for a drawable for up to 30 s.
		assertTrue("the image arrives", Host.runUntil(30000, () -> image.getDrawable() != null));
	}

	@Test
	public void aFailedRequestEndsTheWait() throws Exception {
		MainActivity main = Phone.startApp();
		View strip = Phone.home(main, "include_toplist");
		// Waits for the strip so that Home's start has settled before the network is cut.
		Host.runUntil(30000, () -> strip.getVisibility() == View.VISIBLE);
		Server.unreachable(); // the network is down
		try {
			// Started directly rather than through open(), with show_type 1 asking for the income
			// page.
			Activity ranking = Host.start(RankingListActivity.class, new Intent().putExtra("show_type", 1));
			LoadingDialog wait = loading(ranking);
			// The dialog must close on failure too. Otherwise the wait runs out its 30 s and the
			// test fails.
			assertTrue(Host.runUntil(30000, () -> !wait.isShowing()));
			ViewPager pager = Host.view(ranking, "viewPager");
			assertEquals(3, pager.getAdapter().getCount());
			// the list asked for is shown all the same
			assertEquals(1, pager.getCurrentItem());
			assertSelected(ranking, new String[] { "btn_exchange", "btn_income", "btn_popular" }, 1);
		} finally {
			// Restored in finally, so a failed assertion does not leave the server unreachable for
			// later tests.
			Server.reachable();
		}
	}

	/** Taps Home's ranking strip (once there is a ranking); the ranking screen once it has loaded. */
	static Activity open(MainActivity main) {
		View strip = Phone.home(main, "include_toplist");
		// The strip stays hidden until Home has a ranking to show, and up to 30 s is allowed.
		assertTrue("strip shown", Host.runUntil(30000, () -> strip.getVisibility() == View.VISIBLE));
		shadowOf(main).clearNextStartedActivities();
		strip.performClick();
		Activity ranking = Host.next(main);
		assertTrue(ranking instanceof RankingListActivity);
		LoadingDialog wait = loading(ranking);
		assertTrue(Host.runUntil(30000, () -> !wait.isShowing()));
		// Lets the lists fill in after the dialog closes.
		Host.run(200);
		return ranking;
	}

	static LoadingDialog loading(Activity ranking) {
		try {
			// The dialog is a private field read by its name. Renaming the field breaks every test
			// here through the AssertionError below.
			java.lang.reflect.Field field = RankingListActivity.class.getDeclaredField("loadingDialog");
			field.setAccessible(true);
			return (LoadingDialog) field.get(ranking);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void assertSelected(Activity ranking, String[] tabs, int selected) {
		// A tab counts as selected exactly when its text has this colour.
		int focus = ranking.getResources().getColor(R.color(ranking, "ssmm_color_text_4"));
		for (int i = 0; i < tabs.length; i++)
			assertEquals(tabs[i], i == selected, ((Button) Host.view(ranking, tabs[i])).getCurrentTextColor() == focus);
	}

	/** The nicknames of a page's rows, in order (0 exchange, 1 income, 2 popular). */
	static List<String> names(Activity ranking, int page) {
		ViewPager pager = Host.view(ranking, "viewPager");
		// Shows the page first, so that the pager has created its view before list() looks for it.
		pager.setCurrentItem(page, false);
		Host.run(200);
		ListView list = list(ranking, page);
		List<String> names = new ArrayList<String>();
		// Only texts starting with the nickname prefix are kept, so amounts and places on a row
		// are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			for (String t : Host.texts(list.getAdapter().getView(i, null, list)))
				if (t.startsWith("用户"))
					names.add(t);
		return names;
	}

	/** The list of a page the pager shows (0 exchange, 1 income, 2 popular). */
	static ListView list(Activity ranking, int page) {
		String[] adapters = { "RankingListAdapter", "IncomeRankAdapter", "PopularRankAdapter" };
		ViewPager pager = Host.view(ranking, "viewPager");
		// The pager's children need not be in page order, so each one is matched by its adapter's
		// simple class name.
		for (int c = 0; c < pager.getChildCount(); c++) {
			ListView list = (ListView) pager.getChildAt(c).findViewById(R.id(ranking, "layout_list"));
			if (list.getAdapter() != null && list.getAdapter().getClass().getSimpleName().equals(adapters[page]))
				return list;
		}
		throw new AssertionError("page " + page + " not shown");
	}

	static Intent next(Activity activity) {
		// Null when nothing was started since the last read or clear, which fails with this
		// message.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("a screen was opened", intent);
		return intent;
	}
}
