/*
 * Drives the task screen through whole task runs on a simulated phone. Each test starts the app
 * with TaskJobs and opens a task row, or builds a screen directly, then moves the foreground app,
 * package broadcasts and server reachability. It then checks what the server paid through
 * Server.money and which sub-steps of the TaskControlManager's current task are finished. Balances
 * are two-decimal strings, so each step's pay shows as a difference: 1.50 after the download, 1.60
 * once the sign-in's 0.10 is added. signInVisit and openReader prepare a later step, and step
 * reads the sub-steps of the current task that the row click chose.
 */
package jobs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentalix.tool.R;
import com.lf.dbutil.tool.app.AppListManager;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.TaskActivity;
import com.lf.mm.activity.content.ThirdTaskActivity;
import com.lf.mm.activity.content.WebTaskActivity;
import com.lf.mm.control.task.tool.UserSession;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Doing a task on TaskActivity: download, install and open its app, then its further steps. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

	/**
	 * Package that the weather task installs and opens; both the downloaded APK's path and the
	 * sign-in's foreground check are matched against it.
	 */
	private static final String WEATHER = "com.example.weather";
	private static final String READER = "com.example.reader";

	/**
	 * Runs after each test, failed ones included, so a foreground app or an unreachable server set
	 * by one test does not carry into the next.
	 */
	@After
	public void leave() {
		TaskJobs.leave();
	}

	/**
	 * Asks the server directly for the task's install count, read from install_num in the first
	 * object of the data array; reading it before and after shows whether an install was reported.
	 */
	private static int installs(String taskId) throws Exception {
		return Server.ask("/money/getTaskInstallNum.json?task_ids=" + taskId, null).getJSONArray("data").getJSONObject(0)
				.getInt("install_num");
	}

	/**
	 * Opening a task downloads its app for the installer; the install is counted and pays the
	 * download step (type 10), and the screen moves on to the next task, the sign-in being tomorrow's.
	 */
	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void openingATaskDownloadsItsAppAndTheInstallPaysIt() throws Exception {
		// Taken before the app runs, so the later wait passes only on an install reported during
		// this test.
		int installsBefore = installs("101");
		ActivityController<TaskActivity> controller = TaskJobs.openTask(TaskJobs.startApp(), "天气通");
		TaskActivity task = controller.get();
		assertEquals("天气通", Host.text(task, "ssmm_task_text_title"));
		assertEquals("下载", Host.text(task, "ssmm_task_text_bottom_install"));
		// Lets the layout settle before positions are measured.
		Host.run(300);
		// With h800dp at mdpi one dp is one pixel, so the window is 800 px tall; each view must
		// have a height and lie within 0 to 800, so a bar at y 760 that is 50 high fails, since
		// 810 > 800.
		for (String id : new String[] { "ssmm_task_text_title", "ssmm_task_layout_bottom" }) {
			View view = Host.view(task, id);
			int[] at = new int[2];
			view.getLocationInWindow(at);
			assertTrue(id + " inside the 800 px window", view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= 800);
		}

		// The installer shows as a started activity whose type is the APK MIME type; peek leaves
		// it queued, so the count below still sees it.
		assertTrue("installer asked", Host.runUntil(60000, () -> {
			Intent started = shadowOf(task).peekNextStartedActivity();
			return started != null && "application/vnd.android.package-archive".equals(started.getType());
		}));
		assertTrue(Host.server().requestedPaths().contains("/apk/com.example.weather.apk"));
		// Waits on, so that a second installer start would be queued before the count.
		Host.run(500);
		int installers = 0;
		// Drains every queued start and counts only installer intents; any other start is dropped.
		for (Intent started; (started = shadowOf(task).getNextStartedActivity()) != null;)
			if ("application/vnd.android.package-archive".equals(started.getType()))
				installers++;
		assertEquals("one installer for the download", 1, installers);
		// Nothing is paid before the install is announced.
		assertEquals("0.00", Server.money(Phone.userId()));

		// Installs the package and broadcasts PACKAGE_ADDED, which the app answers by reporting
		// the install.
		TaskJobs.packageAdded(WEATHER);
		assertTrue("install reported", Host.runUntil(60000, () -> {
			// A failing request while polling counts as not yet, so the wait goes on instead of
			// ending the test.
			try {
				return installs("101") > installsBefore;
			} catch (Exception e) {
				return false;
			}
		}));
		// The app's own list of installed packages now holds the weather package.
		assertTrue(AppListManager.getInstance(task).containsPackage(WEATHER));
		// The download step alone takes the balance from 0.00 to 1.50.
		assertTrue("download step paid", Host.runUntil(60000, () -> "1.50".equals(Server.money(Phone.userId()))));
		assertTrue("download step done", Host.runUntil(60000, () -> step(0).isFinished()));

		// back from the installer: the next task is on, the tried one is told to sign in tomorrow
		controller.pause().resume();
		// Gives the resumed screen time to switch to the next task and show its toast.
		Host.run(500);
		assertTrue(ShadowToast.showedToast("体验完成，请次日签到"));
		// The current task is now another one; the weather task waits for its sign-in.
		assertFalse("天气通".equals(com.lf.mm.control.TaskControlManager.getInstance().getCurrentTask().getName()));
	}

	/** Used long enough, the opened app earns the sign-in: the server pays it and the task screen shows the balance. */
	@Test
	public void signInIsPaidOnceTheAppWasUsedLongEnough() {
		// A screen on which the download step is already paid, so the balance starts at 1.50.
		ActivityController<TaskActivity> controller = signInVisit();
		TaskActivity task = controller.get();
		// The bottom button now offers the sign-in instead of the download.
		assertEquals("去签到", Host.text(task, "ssmm_task_text_bottom_install"));
		// The screen launches the weather app by itself; the started component's package shows
		// which app it is.
		assertTrue(Host.runUntil(60000, () -> shadowOf(task).peekNextStartedActivity() != null));
		assertEquals(WEATHER, shadowOf(task).getNextStartedActivity().getComponent().getPackageName());

		// the weather app stays in front for the sign-in's 30 seconds
		TaskJobs.inFront(WEATHER);
		// 1.50 plus the sign-in's 0.10 gives 1.60.
		assertTrue("sign-in paid", Host.runUntil(60000, () -> "1.60".equals(Server.money(Phone.userId()))));
		Host.run(1000);
		// Flow records hold reports not yet sent; an empty list means the sign-in reached the
		// server.
		assertEquals("nothing left unreported", 0, com.lf.mm.control.TaskControlManager.getFlowRecords().size());
		controller.pause().resume();
		// the reward is counted up from the former balance to the balance
		assertTrue(Host.runUntil(60000, () -> Host.text(task, "text_cur_income").endsWith("1.60")));
	}

	/** Left before its time is up, the opened app earns nothing and the user is told why. */
	@Test
	public void signInLeftTooSoonIsNotPaid() {
		ActivityController<TaskActivity> controller = signInVisit();
		TaskActivity task = controller.get();
		assertTrue(Host.runUntil(60000, () -> shadowOf(task).peekNextStartedActivity() != null));
		TaskJobs.inFront(WEATHER);
		// Three seconds in the weather app fall short of the sign-in's 30 seconds; then the task
		// screen's own package comes to front, which ends the visit.
		Host.run(3000);
		TaskJobs.inFront(task.getPackageName());
		assertTrue(Host.runUntil(60000, () -> "需要体验满30秒才能获取到收益".equals(ShadowToast.getTextOfLatestToast())));
		// The sign-in step stays open, and the balance keeps only the download's 1.50.
		assertEquals(false, step(1).isFinished());
		assertEquals("1.50", Server.money(Phone.userId()));
	}

	/** Used long enough while the server can't be reached, the sign-in shows in red in today's income detail. */
	@Test
	public void aSignInTheServerDidNotTakeShowsInRedInTheIncomeDetail() {
		TaskActivity task = signInVisit().get();
		assertTrue(Host.runUntil(60000, () -> shadowOf(task).peekNextStartedActivity() != null));
		// Collects the reasons the task manager gives for failed steps; the list is read only by
		// the polling below.
		final List<String> failures = new ArrayList<String>();
		com.lf.mm.control.TaskControlManager.getInstance().addTaskListener(new com.lf.mm.control.task.TaskListener() {
			@Override
			public void onTaskFailed(com.lf.mm.control.task.info.TaskItem item, String reason) {
				failures.add(reason);
			}
		});
		// Every server request fails until reachable is called in finally, which runs even if the
		// wait fails, so the income screen below can load.
		Server.unreachable();
		try {
			TaskJobs.inFront(WEATHER);
			assertTrue("the report failed", Host.runUntil(60000, () -> !failures.isEmpty()));
		} finally {
			Server.reachable();
		}
		// Started once the server answers again, so its list can load.
		android.app.Activity detail = Host.start(com.lf.mm.activity.content.IncomeDetailActivity.class, new Intent());
		android.widget.ListView list = Host.view(detail, "layout_list");
		assertTrue(Host.runUntil(30000, () -> list.getAdapter() != null));
		List<String> red = new ArrayList<String>();
		// Builds each row from the adapter and keeps the rows whose income text carries exactly
		// one foreground colour span, as income text, a space, then finish text.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView income = (TextView) row.findViewById(R.id(detail, "layout_text_income"));
			if (income != null && income.getText() instanceof android.text.Spanned
					&& ((android.text.Spanned) income.getText()).getSpans(0, income.length(),
					android.text.style.ForegroundColorSpan.class).length == 1)
				red.add(income.getText() + " "
						+ ((TextView) row.findViewById(R.id(detail, "layout_text_finish_text"))).getText());
		}
		// Exactly one coloured row is expected, the sign-in's 0.1 with its failure note; no
		// coloured row at all would print as [].
		assertEquals("[+0.1 收益提交失败,稍后自动提交]", red.toString());
	}

	/**
	 * A later day: the weather app is installed and its download step was paid, so the list,
	 * loaded again, still offers the task, and the task screen opens the app for the sign-in.
	 */
	private static ActivityController<TaskActivity> signInVisit() {
		MainActivity main = TaskJobs.startApp();
		TaskJobs.installApp(WEATHER);
		// Pays the download step (type_status 10) on the server directly, so the balance becomes
		// 1.50 without going through the installer.
		Server.ask("/money/addIncome.json?user_id=" + Phone.userId()
				+ "&task_id=101&entrance_id=10101&type_status=10&imei=null", null);
		// the app asks for the balance again, which now holds the download step's pay
		com.lf.mm.control.AppTaskManager.getInstance(main).requestIncome();
		// 1.5 is exact in binary floating point, so the == comparison can hold.
		if (!Host.runUntil(30000, () -> com.lf.mm.control.money.IncomeManager.getInstance(main).getIncome()
				.getIncomeAmount() == 1.5))
			throw new AssertionError("the app did not load the balance");
		// Counts list requests so far; 121 clock ticks then pass the two-hour reload point, and
		// the wait needs both a new request and a loaded list.
		int loads = TaskJobs.taskListRequests();
		for (int i = 0; i < 121; i++)
			Phone.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		if (!Host.runUntil(60000, () -> TaskJobs.taskListRequests() > loads
				&& com.lf.mm.control.TaskControlManager.getInstance().isLoaded()))
			throw new AssertionError("the task list did not load again");
		// The row is opened again from Home, now with the app installed.
		return TaskJobs.openTask(main, "天气通");
	}

	/** A share step opens the share board and is paid only once shared. */
	@Test
	public void shareStepIsPaidOnceShared() {
		// Steps 0 and 1 are marked finished, so step 2, the share step, is on.
		ActivityController<TaskActivity> controller = openReader(2);
		TaskActivity task = controller.get();
		// The share board is the application's latest popup window, and it must be showing.
		assertTrue("share board", Host.runUntil(60000, () -> {
			PopupWindow board = shadowOf(Phone.app()).getLatestPopupWindow();
			return board != null && board.isShowing();
		}));
		Host.run(500);
		assertEquals("nothing paid before the share", "0.00", Server.money(Phone.userId()));
		PopupWindow board = shadowOf(Phone.app()).getLatestPopupWindow();
		// Clicking the board's view with id wechat completes the share.
		board.getContentView().findViewById(R.id(task, "wechat")).performClick();
		// From a zero balance the share pays 0.30; then the step is finished and the board is
		// closed.
		assertTrue("share paid", Host.runUntil(60000, () -> "0.30".equals(Server.money(Phone.userId()))));
		assertTrue(Host.runUntil(60000, () -> step(2).isFinished()));
		assertFalse(board.isShowing());
	}

	/** A web-reading step opens its page, and is paid when the reader leaves it after its time. */
	@Test
	public void readingStepIsPaidAfterReading() {
		ActivityController<TaskActivity> controller = openReader(3);
		TaskActivity task = controller.get();
		// The reading page is only recorded as a start; the test builds WebTaskActivity from that
		// intent itself.
		assertTrue(Host.runUntil(60000, () -> shadowOf(task).peekNextStartedActivity() != null));
		Intent page = shadowOf(task).getNextStartedActivity();
		assertEquals(WebTaskActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://cdn.example/read/com.example.reader.html", page.getStringExtra("showUri"));
		ActivityController<WebTaskActivity> reading = Robolectric.buildActivity(WebTaskActivity.class, page).setup();
		// Time passes with the page open, yet nothing is paid.
		Host.run(4500);
		assertEquals("nothing paid while reading", "0.00", Server.money(Phone.userId()));
		// Pausing the page is leaving it; only then is the reading paid, 0.10 from zero.
		reading.pause();
		assertTrue("reading paid", Host.runUntil(60000, () -> "0.10".equals(Server.money(Phone.userId()))));
		assertTrue(Host.runUntil(60000, () -> step(3).isFinished()));
	}

	/** The reader's task screen with its first steps behind the user (its app installed): the step at index next is on. */
	private static ActivityController<TaskActivity> openReader(int next) {
		MainActivity main = TaskJobs.startApp();
		// Installs the reader package so the task's app can be opened.
		TaskJobs.installApp(READER);
		// Marks the first next sub-steps of the task with that name finished locally, without
		// reporting them, so the server balance stays 0.00; with no such task nothing is marked
		// and openTask fails on the missing row.
		for (Object each : com.lf.mm.control.TaskControlManager.getInstance().getTasks()) {
			com.lf.mm.control.task.info.TaskInfo info = (com.lf.mm.control.task.info.TaskInfo) each;
			if ("阅读器".equals(info.getName()))
				for (int i = 0; i < next; i++)
					((com.lf.mm.control.task.info.TaskItem) info.getSubTasks().get(i)).setFinished(true);
		}
		return TaskJobs.openTask(main, "阅读器");
	}

	/**
	 * The bottom bar of an own task first asks for the access the foreground check needs: the
	 * notification-listener settings, with a hint, and the accessibility reminder.
	 */
	@Test
	public void bottomBarAsksForAccessFirst() {
		// An own task opened right after start, with no user id set in UserSession, so the bar
		// asks for access.
		ActivityController<TaskActivity> controller = TaskJobs.openTask(TaskJobs.startApp(), "记账本");
		TaskActivity task = controller.get();
		Host.run(300);
		// Drops the starts made while opening, so the next started activity is the click's.
		shadowOf(task).clearNextStartedActivities();
		Host.view(task, "ssmm_task_layout_bottom").performClick();
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(task).getNextStartedActivity().getAction());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("后按返回键即可。"));
		android.app.Dialog reminder = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("AccessibilityRemindDialog", reminder.getClass().getSimpleName());
		assertTrue(reminder.isShowing());
	}

	/**
	 * A third-party step (type 130): the bottom bar shows the hint screen beside the step's app; its
	 * button leads back to the task screen, which neither opens the app again nor pays the step twice.
	 */
	@Test
	public void thirdPartyStepLeadsBackToTheTaskAndIsPaidOnce() {
		// Steps 0 to 3 are marked finished, so step 4, the third-party step, is on.
		ActivityController<TaskActivity> controller = openReader(4);
		TaskActivity task = controller.get();
		assertTrue("the app opened", Host.runUntil(60000, () -> shadowOf(task).peekNextStartedActivity() != null));
		shadowOf(task).clearNextStartedActivities();
		// nothing in the app sets the session's user id, without which an own task's bar only asks for access
		UserSession.getInstance().setUserId(Phone.userId());
		// With the user id set, the bar starts the hint screen with from=list.
		Host.view(task, "ssmm_task_layout_bottom").performClick();
		Intent hint = shadowOf(task).getNextStartedActivity();
		assertEquals(ThirdTaskActivity.class.getName(), hint.getComponent().getClassName());
		assertEquals("list", hint.getStringExtra("from"));

		// The reader in front completes step 4, paying 0.40 from zero.
		TaskJobs.inFront(READER);
		assertTrue("step done", Host.runUntil(60000, () -> step(4).isFinished()));
		assertEquals("0.40", Server.money(Phone.userId()));
		// The task screen's package returns to front, and the screen is paused as it is while the
		// hint screen shows.
		TaskJobs.inFront(task.getPackageName());
		controller.pause();
		// The hint screen is built from the same intent the bar started.
		ThirdTaskActivity third = Host.start(ThirdTaskActivity.class, hint);
		// Clears earlier starts, so only those made after the return are checked.
		shadowOf(task).clearNextStartedActivities();
		Host.withText(third.getWindow().getDecorView(), "返回任务").performClick();
		Intent back = shadowOf(third).getNextStartedActivity();
		assertEquals(TaskActivity.class.getName(), back.getComponent().getClassName());
		// newIntent hands the back intent to the paused task screen before it resumes, as a reused
		// instance would receive it.
		controller.newIntent(back).resume();
		Host.run(3000);
		// the next task may be on (its download), but the reader is not opened again
		for (Intent started; (started = shadowOf(task).getNextStartedActivity()) != null;)
			assertFalse(started.getComponent() != null && READER.equals(started.getComponent().getPackageName()));
		// No second payment: the balance is still 0.40.
		assertEquals("paid once", "0.40", Server.money(Phone.userId()));
	}

	/** With no task to do, the screen shows the no-task card, whose button closes it. */
	@Test
	public void withoutTasksTheNoTaskCardCloses() {
		// Started offline, so there is no task list and no current task.
		TaskJobs.startApp(false);
		TaskActivity task = Host.start(TaskActivity.class, new Intent());
		View iKnow = Host.view(task, "text_i_know");
		// Host.view gives null here: this screen has no bottom bar.
		assertEquals(null, Host.view(task, "ssmm_task_layout_bottom"));
		iKnow.performClick();
		// The button finishes the activity.
		assertTrue(task.isFinishing());
	}

	/**
	 * The current task's sub-step at index; a wrong index throws from the list.
	 */
	private static com.lf.mm.control.task.info.TaskItem step(int index) {
		return (com.lf.mm.control.task.info.TaskItem) com.lf.mm.control.TaskControlManager.getInstance().getCurrentTask()
				.getSubTasks().get(index);
	}
}
