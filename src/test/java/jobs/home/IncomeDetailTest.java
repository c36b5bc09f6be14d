/*
 * Robolectric tests of the income detail screen opened from Home. Incomes of several kinds,
 * created on the test server today, appear as labelled rows under a seven-day strip ending today.
 * A pull brings in a new income. A failed load shows a toast and a retry view. A user without
 * income sees the no-data view until a pull brings the first income. Tests read the screen back
 * through its adapters as "label +amount" strings.
 */
package jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentalix.tool.R;
import com.lf.mm.activity.content.IncomeDetailActivity;
import com.lf.mm.activity.content.MainActivity;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Income detail, opened from Home's income block. */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailTest {

	@Test
	public void todayListsEveryKindOfIncomeTheServerHolds() throws Exception {
		MainActivity main = Phone.startApp();
		String me = Phone.userId();
		// A new user is made the phone user's apprentice, so both apprentice kinds of income
		// arise.
		String apprentice = Server.newUser();
		People.apprentice(apprentice, me); // 收徒收益 1.0
		People.earn(apprentice, 3); // 收徒提成 0.3
		People.earn(me, 1.5); // an offer wall's 1.5
		Server.call("/money/addIncome.json", "user_id", me, "task_id", "101", "entrance_id", "10102", "type_status",
				"20"); // the 天气通 sign-in, 0.1
		Host.run(1000); // the app asks up to the current second

		Activity detail = open(main);
		Gallery days = Host.view(detail, "layout_gallery");
		// Seven days, oldest at 0: position 6 is today, 5 yesterday, and 0 is six days ago, shown
		// as month/day.
		assertEquals(7, days.getCount());
		assertEquals("今天", dayLabel(days, 6));
		assertEquals("昨天", dayLabel(days, 5));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -6);
		assertEquals(new SimpleDateFormat("MM/dd").format(day.getTime()), dayLabel(days, 0));
		// Today is selected when the screen opens.
		assertEquals(6, days.getSelectedItemPosition());

		List<String> today = rows(detail);
		// Exactly the four incomes created above. Printing the list in the message shows what came
		// instead.
		assertEquals(today.toString(), 4, today.size());
		assertTrue(today.toString(), today.contains("收徒收益 +1.0"));
		assertTrue(today.toString(), today.contains("收徒提成 +0.3"));
		// An offer-wall row has a longer label, so only its start and amount are matched.
		assertTrue(today.toString(), today.stream().anyMatch(r -> r.startsWith("万普体验“积分墙应用") && r.endsWith(" +1.5")));
		assertTrue(today.toString(), today.stream().anyMatch(r -> r.startsWith("签到") && r.endsWith(" +0.1")));

		// yesterday the new user earned nothing
		days.setSelection(5);
		// Gives the reload for the new selection time to fill the list.
		Host.run(200);
		assertEquals(new ArrayList<String>(), rows(detail));
	}

	@Test
	public void pullToRefreshShowsANewIncome() {
		MainActivity main = Phone.startApp();
		String me = Phone.userId();
		// One income before opening, so the first load shows one row.
		People.earn(me, 1.5);
		Host.run(1000);
		Activity detail = open(main);
		assertEquals(1, rows(detail).size());

		People.earn(me, 2.25);
		// As before, a second passes so the new income falls before the moment the app asks up to.
		Host.run(1000);
		Host.pullDown(Host.view(detail, "layout_list"), 50, 5, 200, 30);
		// Two rows, 1.5 and 2.25, once the pulled data arrives.
		assertTrue(rows(detail).toString(), Host.runUntil(30000, () -> rows(detail).size() == 2));
		assertTrue(rows(detail).stream().anyMatch(r -> r.endsWith(" +2.25")));
	}

	@Test
	public void aFailedLoadShowsTheRetryViewAndRetryLoads() {
		MainActivity main = Phone.startApp();
		People.earn(Phone.userId(), 1.5);
		Host.run(1000);
		View fail;
		Activity detail;
		Server.unreachable(); // the network is down
		// finally restores the server even if the fail view never shows.
		try {
			Phone.home(main, "layout_income").performClick();
			detail = Host.next(main);
			fail = Host.view(detail, "ssmm_income_detail_layout_fail");
			assertTrue(Host.runUntil(30000, () -> fail.getVisibility() == View.VISIBLE));
			// The failed load also shows a toast.
			assertTrue(ShadowToast.shownToastCount() > 0);
		} finally {
			Server.reachable();
		}
		// A successful retry hides the fail view and shows the one income.
		fail.performClick();
		assertTrue(Host.runUntil(30000, () -> fail.getVisibility() == View.GONE && rows(detail).size() == 1));
	}

	@Test
	public void aUserWithNoIncomeSeesNoData() {
		MainActivity main = Phone.startApp();
		Activity detail = open(main);
		// The no-data view shows and the fail view does not, so an empty result is told apart from
		// a failure.
		assertEquals(View.VISIBLE, Host.view(detail, "ssmm_income_detail_layout_nodata").getVisibility());
		assertEquals(View.GONE, Host.view(detail, "ssmm_income_detail_layout_fail").getVisibility());

		// the first income, pulled in, brings the week's days
		People.earn(Phone.userId(), 1.5);
		Host.run(1000);
		Host.pullDown(Host.view(detail, "layout_list"), 50, 5, 200, 30);
		Gallery days = Host.view(detail, "layout_gallery");
		// The day strip has no adapter before the first income, so the adapter and the count are
		// both awaited.
		assertTrue(Host.runUntil(30000, () -> days.getAdapter() != null && days.getCount() == 7));
		assertEquals("今天", dayLabel(days, 6));
		assertEquals(1, rows(detail).size());
	}

	/** Taps Home's income block; the detail screen once its load has ended. */
	static Activity open(MainActivity main) {
		Phone.home(main, "layout_income").performClick();
		Activity detail = Host.next(main);
		assertTrue(detail instanceof IncomeDetailActivity);
		// the screen waits behind its loading dialog until the load ends
		Dialog wait = ShadowDialog.getLatestDialog();
		// Waits on the dialog caught right after the tap. The extra 200 ms lets the list bind.
		assertTrue(Host.runUntil(30000, () -> !wait.isShowing()));
		Host.run(200);
		return detail;
	}

	static String dayLabel(Gallery days, int position) {
		View cell = days.getAdapter().getView(position, null, days);
		// Each day cell's text sits in its item_text view; the id is looked up by name at run
		// time.
		return ((TextView) cell.findViewById(R.id(days.getContext(), "item_text"))).getText().toString();
	}

	/** The rows the list shows: "label +income". */
	static List<String> rows(Activity detail) {
		ListView list = Host.view(detail, "layout_list");
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// No adapter yet counts as no rows.
		if (adapter == null)
			return rows;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView label = (TextView) row.findViewById(R.id(detail, "layout_text_content"));
			// Views without a content label are skipped, so only income rows count.
			if (label != null)
				rows.add(label.getText() + " "
						+ ((TextView) row.findViewById(R.id(detail, "layout_text_income"))).getText());
		}
		return rows;
	}
}
