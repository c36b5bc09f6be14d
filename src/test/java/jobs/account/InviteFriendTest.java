/*
 * Tests the invite screen against the test server. The first test gives the user 12 apprentices
 * through direct server calls, opens the screen from the Me page, and checks that the list loads
 * 10 rows and then the rest after a scroll to the end. It checks 12 distinct FriendItems and the
 * balance and income the server reports. It then works the share board: share events are counted
 * from log lines under the MobclickAgent tag, the code is copied to the clipboard, and a tap on
 * the body closes the board. The second test checks a new user's empty state and the two help
 * pages opened in WebActivity.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lf.mm.activity.content.InviteFriendActivity;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.control.account.info.FriendItem;
import com.lf.mm.view.tools.NoFriendView;
import com.lf.view.tools.activity.WebActivity;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Job 7: invite friends (InviteFriendActivity with ShareBoardPopup). */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

	/** Apprentices of the code: new accounts on the server that bind it. */
	static void apprentices(String code, int count) throws Exception {
		// Each pass makes a new server user and binds the code for it, so count is the number of
		// distinct apprentice accounts.
		for (int i = 0; i < count; i++)
			Server.call("/money/friendAdd.json", "user_id", Server.newUser(), "code", code);
	}

	/**
	 * A line counts only if its message is exactly "event", the event and the label, joined by
	 * single spaces; any other spacing does not match.
	 */
	static int events(String event, String label) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			if (item.msg.equals("event " + event + " " + label))
				n++;
		return n;
	}

	@Test
	public void listsTheApprenticesWithTheirIncomeAndSharesTheInvite() throws Exception {
		MainActivity main = App.me();
		String userId = Phone.user().getUserId();
		String code = Phone.user().getInviteCode();
		apprentices(code, 12);

		Host.view(main, "layout_top_code").performClick();
		InviteFriendActivity invite = (InviteFriendActivity) Host.next(main, 1000);
		ListView list = (ListView) Host.view(invite, "layout_list");
		// the first page of 10, then the rest once the list is scrolled to its end
		assertTrue(Host.runUntil(30000, () -> rows(list) == 10));
		// the user scrolls to the end of the list
		for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			// Scrolls one list height per pass and idles the main looper so the scroll callbacks
			// run; it stops when the last row shows or after 100 passes.
			list.scrollListBy(list.getHeight());
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(Host.runUntil(30000, () -> rows(list) == 12));
		// Ids go into a set, so a row repeated across the two pages would leave the count below
		// 12.
		Set<String> ids = new HashSet<String>();
		// Only FriendItem entries are counted, so any other adapter items are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof FriendItem)
				ids.add(((FriendItem) list.getAdapter().getItem(i)).getId());
		assertEquals("12 different apprentices", 12, ids.size());
		// Each total is compared with the string form of the server's double; 12.0 must appear on
		// screen as "12.0".
		assertTrue(Host.runUntil(15000, () -> Host.text(invite, "text_cur_balance")
				.equals(String.valueOf(income(userId).optDouble("balance")))));
		assertTrue(Host.runUntil(15000, () -> Host.text(invite, "text_all_income")
				.equals(String.valueOf(income(userId).optDouble("value")))));
		// Each apprentice is expected to add 1.0 to the master's income value.
		assertEquals("the bonus of 12 apprentices", 12.0, income(userId).optDouble("value"), 1e-9);

		// the share board: WeChat through the share stand-in, heard by the tracker the button
		// registers on ShareManager and by the board's own
		Host.view(invite, "layout_btn_sure").performClick();
		// The board is a PopupWindow, found as the latest one Robolectric recorded for the
		// application.
		PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(board);
		assertTrue(board.isShowing());
		View boardView = board.getContentView();
		board(boardView, invite, "wechat").performClick();
		Host.run(200);
		assertEquals(2, events("platform_success_collect", "微信"));
		assertEquals("a click and a success, each twice", 4, events("platform_collect", "微信"));
		// A QQ zone share goes the same way and is expected to log two successes as well.
		board(boardView, invite, "qzone").performClick();
		Host.run(200);
		assertEquals(2, events("platform_success_collect", "QQ空间"));

		// the code is copied
		board(boardView, invite, "custome_layout_invite_code").performClick();
		ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getText().toString());
		assertEquals("复制成功", Host.toast());
		// A tap on the board's body area is expected to dismiss it.
		board(boardView, invite, "body").performClick();
		assertFalse(board.isShowing());
	}

	@Test
	public void aNewUserSeesTheEmptyStateAndTheRulePages() throws Exception {
		Phone.startApp();
		InviteFriendActivity invite = Host.start(InviteFriendActivity.class, new Intent());
		// find searches the tree under layout_body for a NoFriendView, which is the empty state.
		assertTrue(Host.runUntil(15000, () -> find(Host.view(invite, "layout_body"), NoFriendView.class)));
		assertEquals(View.GONE, Host.view(invite, "layout_my_sudent").getVisibility());
		assertEquals(View.GONE, Host.view(invite, "layout_get_friend_detail").getVisibility());

		Host.view(invite, "image_head_righe_view").performClick();
		// The help icon is expected to launch WebActivity with a title and a page address as
		// extras.
		Intent how = Host.started(invite, 500);
		assertEquals(WebActivity.class.getName(), how.getComponent().getClassName());
		assertEquals("如何收徒", how.getStringExtra("title"));
		assertEquals("http://www.host.example/help/invite.html", how.getStringExtra("showUri"));

		Host.view(invite, "layout_get_friend_detail").performClick();
		Intent rules = Host.started(invite, 500);
		assertEquals("规则详情", rules.getStringExtra("title"));
		assertEquals("http://www.host.example/help/rules.html", rules.getStringExtra("showUri"));
		// Starting WebActivity with the same Intent checks that the rules page can open.
		Activity page = Host.start(WebActivity.class, rules);
		assertNotNull(page);
	}

	/** What the server reports of the user's apprentices and balance. */
	private static JSONObject income(String userId) {
		// Asked afresh on every call, so the waits above compare the screen against current server
		// totals.
		return Server.call("/money/friendIncom.json", "user_id", userId);
	}

	private static View board(View root, Activity activity, String id) {
		// Searches the popup's own content view by an id looked up by name, because the board's
		// views are not part of the activity's layout.
		View view = root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		assertNotNull(id, view);
		return view;
	}

	/**
	 * Counts only FriendItem entries, leaving out any other items the adapter holds.
	 */
	private static int rows(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof FriendItem)
				n++;
		return n;
	}

	/**
	 * Depth-first search that returns at the first match; a view that is not a ViewGroup ends its
	 * branch.
	 */
	private static boolean find(View view, Class<?> type) {
		if (type.isInstance(view))
			return true;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (find(((android.view.ViewGroup) view).getChildAt(i), type))
					return true;
		return false;
	}
}
