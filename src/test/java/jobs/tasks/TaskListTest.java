/*
 * Checks the task list reached from Home's task menu and the grid of tomorrow's tasks. It covers
 * row order and amounts, which screen each row starts, the footer's total for tomorrow, the same
 * list under a German locale, and the failure view with its retry. openTaskList walks from Home to
 * NewTaskListActivity and waits for rows; rows and their names come from TaskJobs, which builds
 * each row from the adapter so its click listeners are live.
 */
package jobs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.tool.R;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.NewTaskListActivity;
import com.lf.mm.activity.content.TomorryTaskActivity;
import com.lf.mm.view.tools.RequestFailView;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Today's tasks (Home → 做任务) and tomorrow's tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

	@After
	public void leave() {
		TaskJobs.leave();
	}

	/**
	 * The wait's outcome is left to the callers' assertions on the rows.
	 */
	private static NewTaskListActivity openTaskList(MainActivity main) {
		Phone.home(main, "layout_menu_task").performClick();
		Activity list = Host.next(main);
		ListView rows = Host.view(list, "layout_list");
		Host.runUntil(60000, () -> rows.getAdapter() != null && TaskJobs.rowNames(rows).size() > 0);
		return (NewTaskListActivity) list;
	}

	/** The new-hand rows come first, then the cover task, then the server's tasks; each opens its screen. */
	@Test
	public void todaysTasksListNewHandRowsCoverAndServerTasks() {
		NewTaskListActivity list = openTaskList(TaskJobs.startApp());
		ListView rows = Host.view(list, "layout_list");

		// Rows in adapter order: two new-hand rows, the cover task, then the server's three tasks.
		assertEquals(Arrays.asList("登陆", "拜师傅", "锁屏封面", "天气通", "记账本", "阅读器"), TaskJobs.rowNames(rows));
		View weather = TaskJobs.row(rows, "天气通");
		// The weather row shows its income as 1.8, with no trailing zero.
		assertEquals("1.8", ((TextView) weather.findViewById(R.id(list, "layout_text_task_income"))).getText().toString());

		// Each click records a start that startedClass consumes, so each assertion reads only its
		// own row's screen.
		TaskJobs.row(rows, "登陆").performClick();
		assertEquals("com.lf.mm.activity.content.QQWXLoginActivity", TaskJobs.startedClass(list));
		TaskJobs.row(rows, "拜师傅").performClick();
		assertEquals("com.lf.mm.activity.content.BindInvitationCodeActivity", TaskJobs.startedClass(list));
		TaskJobs.row(rows, "锁屏封面").performClick();
		assertEquals("com.lf.mm.activity.content.MMScreenSaverActivity", TaskJobs.startedClass(list));
		weather.performClick();
		android.content.Intent task = shadowOf(list).getNextStartedActivity();
		assertEquals("com.lf.mm.activity.content.TaskActivity", task.getComponent().getClassName());
		// The weather row starts the task screen with from=list and makes the weather task the
		// current one.
		assertEquals("list", task.getStringExtra("from"));
		assertEquals("天气通", com.lf.mm.control.TaskControlManager.getInstance().getCurrentTask().getName());
	}

	/** The footer shows tomorrow's total and opens tomorrow's grid, whose cells say when they can be done. */
	/** A phone that writes a decimal comma lists the same tasks. */
	@Test
	public void aPhoneThatWritesADecimalCommaListsTheSameTasks() {
		Locale usual = Locale.getDefault();
		// German writes decimals with a comma; the default is restored in finally, so later tests
		// in the same JVM keep their locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			NewTaskListActivity list = openTaskList(TaskJobs.startApp());
			assertEquals(Arrays.asList("登陆", "拜师傅", "锁屏封面", "天气通", "记账本", "阅读器"),
					TaskJobs.rowNames(Host.view(list, "layout_list")));
		} finally {
			Locale.setDefault(usual);
		}
	}

	@Test
	public void footerShowsTomorrowsTotalAndOpensTomorrowsTasks() {
		NewTaskListActivity list = openTaskList(TaskJobs.startApp());
		View tomorrow = Host.view(list, "layout_tomorry");
		// The total sits in the parent of the footer view.
		TextView total = ((View) tomorrow.getParent()).findViewById(R.id(list, "layout_text_task_income"));
		// on the first day nothing is under way, so tomorrow holds the daily cover task only
		assertEquals("¥0.05 >", total.getText().toString());

		tomorrow.performClick();
		TomorryTaskActivity grid = (TomorryTaskActivity) Host.next(list);
		GridView cells = Host.view(grid, "layout_gridview");
		// A single cell: only the daily cover task, worth 0.05.
		assertEquals(1, cells.getAdapter().getCount());
		View cell = cells.getAdapter().getView(0, null, cells);
		assertEquals("¥ 0.05", ((TextView) cell.findViewById(R.id(grid, "layout_text_task_income"))).getText().toString());
		cell.performClick();
		// Clicking the cell starts nothing; it only shows a toast naming the task.
		assertEquals("锁屏封面  明日可做", ShadowToast.getTextOfLatestToast());
	}

	/** Without the server the list shows the failure view; its retry loads the list once the server answers. */
	@Test
	public void failedLoadShowsRetryWhichLoadsTheList() {
		MainActivity main = TaskJobs.startApp(false);
		Phone.home(main, "layout_menu_task").performClick();
		NewTaskListActivity list = (NewTaskListActivity) Host.next(main);
		// The loading dialog is the latest dialog, read right after the list opens.
		android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// on a phone with a location the failed load ends the loading at once
		assertTrue("loading shown", loading instanceof com.lf.mm.view.tools.LoadingDialog);
		RelativeLayout message = Host.view(list, "layout_show_msg");
		// The failure view must be the only child of the message layout, with the list hidden.
		assertTrue("failure view", Host.runUntil(60000,
				() -> message.getChildCount() == 1 && message.getChildAt(0) instanceof RequestFailView));
		ListView rows = Host.view(list, "layout_list");
		assertEquals(View.GONE, rows.getVisibility());
		// The failed load has also dismissed the loading dialog.
		assertEquals(false, loading.isShowing());

		Server.reachable();
		// Clicking the failure view retries; with the server back, the rows appear, the list shows
		// and the message layout is emptied.
		message.getChildAt(0).performClick();
		assertTrue("list after retry", Host.runUntil(60000,
				() -> rows.getAdapter() != null && TaskJobs.rowNames(rows).contains("天气通")));
		assertEquals(View.VISIBLE, rows.getVisibility());
		assertEquals(0, message.getChildCount());
	}
}
