package jobs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lf.dbutil.tool.app.AppListManager;
import com.lf.mm.activity.content.TaskActivity;

import testing.Host;

/** Doing a task on TaskActivity: download, install and open its app, then the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

	private static final String WEATHER = "com.example.weather";

	@After
	public void leave() {
		TaskJobs.leave();
	}

	private static String text(TaskActivity activity, String id) {
		return ((TextView) TaskJobs.view(activity, id)).getText().toString();
	}

	private static int installs(String taskId) throws Exception {
		return TaskJobs.ask("/money/getTaskInstallNum.json?task_ids=" + taskId).getJSONArray("data").getJSONObject(0)
				.getInt("install_num");
	}

	/** Opening a task downloads its app for the installer; the install moves the task on to the sign-in. */
	@Test
	public void openingATaskDownloadsItsAppAndTheInstallMovesItOn() throws Exception {
		int installsBefore = installs("101");
		ActivityController<TaskActivity> controller = TaskJobs.openTask(TaskJobs.startApp(), "天气通");
		TaskActivity task = controller.get();
		assertEquals("天气通", text(task, "ssmm_task_text_title"));
		assertEquals("下载", text(task, "ssmm_task_text_bottom_install"));

		assertTrue("installer asked", Host.runUntil(20000, () -> {
			Intent started = shadowOf(task).peekNextStartedActivity();
			return started != null && "application/vnd.android.package-archive".equals(started.getType());
		}));
		assertTrue(Host.server().requestedPaths().contains("/apk/com.example.weather.apk"));
		shadowOf(task).getNextStartedActivity();

		TaskJobs.packageAdded(WEATHER);
		assertTrue("install reported", Host.runUntil(15000, () -> {
			try {
				return installs("101") > installsBefore;
			} catch (Exception e) {
				return false;
			}
		}));
		assertTrue(AppListManager.getInstance(task).containsPackage(WEATHER));
		assertTrue("download step done", Host.runUntil(15000, () -> ((com.lf.mm.control.task.info.TaskItem) com.lf.mm.control.TaskControlManager
				.getInstance().getCurrentTask().getSubTasks().get(0)).isFinished()));

		// back from the installer: the download step is done and the daily sign-in opens the app
		controller.pause().resume();
		Host.run(500);
		assertEquals("去签到", text(task, "ssmm_task_text_bottom_install"));
		Intent opened = shadowOf(task).getNextStartedActivity();
		assertEquals(WEATHER, opened.getComponent().getPackageName());
	}

	/** Used long enough, the opened app earns the sign-in: the server pays it and the task screen shows the balance. */
	@Test
	public void signInIsPaidOnceTheAppWasUsedLongEnough() {
		ActivityController<TaskActivity> controller = TaskJobs.openTask(TaskJobs.startApp(), "天气通");
		TaskActivity task = controller.get();
		assertTrue(Host.runUntil(20000, () -> shadowOf(task).getNextStartedActivity() != null));
		TaskJobs.packageAdded(WEATHER);
		assertTrue(Host.runUntil(15000, () -> step(0).isFinished()));
		controller.pause().resume();
		Host.run(300);
		assertEquals(WEATHER, shadowOf(task).getNextStartedActivity().getComponent().getPackageName());
		assertEquals("0.00", TaskJobs.balance());

		// the weather app stays in front for the sign-in's 30 seconds
		TaskJobs.inFront(WEATHER);
		assertTrue("sign-in paid", Host.runUntil(60000, () -> "0.10".equals(TaskJobs.balance())));
		Host.run(1000);
		controller.pause().resume();
		// the reward is shown counted up from the former balance
		assertEquals("¥ 0.00", text(task, "text_cur_income"));
		assertTrue(Host.runUntil(15000, () -> "¥ 0.10".equals(text(task, "text_cur_income"))));
	}

	/** Left before its time is up, the opened app earns nothing and the user is told why. */
	@Test
	public void signInLeftTooSoonIsNotPaid() {
		ActivityController<TaskActivity> controller = TaskJobs.openTask(TaskJobs.startApp(), "天气通");
		TaskActivity task = controller.get();
		assertTrue(Host.runUntil(20000, () -> shadowOf(task).getNextStartedActivity() != null));
		TaskJobs.packageAdded(WEATHER);
		assertTrue(Host.runUntil(15000, () -> step(0).isFinished()));
		controller.pause().resume();
		TaskJobs.inFront(WEATHER);
		Host.run(3000);
		TaskJobs.inFront(task.getPackageName());
		assertTrue(Host.runUntil(15000, () -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("需要体验满30秒才能获取到收益", ShadowToast.getTextOfLatestToast());
		assertEquals(false, step(1).isFinished());
		assertEquals("0.00", TaskJobs.balance());
	}

	/**
	 * The bottom bar of an own task first asks for the access the foreground check needs: the
	 * notification-listener settings, with a hint, and the accessibility reminder.
	 */
	@Test
	public void bottomBarAsksForAccessFirst() {
		ActivityController<TaskActivity> controller = TaskJobs.openTask(TaskJobs.startApp(), "记账本");
		TaskActivity task = controller.get();
		Host.run(300);
		shadowOf(task).clearNextStartedActivities();
		TaskJobs.view(task, "ssmm_task_layout_bottom").performClick();
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(task).getNextStartedActivity().getAction());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("后按返回键即可。"));
		android.app.Dialog reminder = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("AccessibilityRemindDialog", reminder.getClass().getSimpleName());
		assertTrue(reminder.isShowing());
	}

	/** With no task to do, the screen shows the no-task card, whose button closes it. */
	@Test
	public void withoutTasksTheNoTaskCardCloses() {
		TaskJobs.startApp(false);
		TaskActivity task = Host.start(TaskActivity.class, new Intent());
		View iKnow = TaskJobs.view(task, "text_i_know");
		assertEquals(null, TaskJobs.view(task, "ssmm_task_layout_bottom"));
		iKnow.performClick();
		assertTrue(task.isFinishing());
	}

	private static com.lf.mm.control.task.info.TaskItem step(int index) {
		return (com.lf.mm.control.task.info.TaskItem) com.lf.mm.control.TaskControlManager.getInstance().getCurrentTask()
				.getSubTasks().get(index);
	}
}
