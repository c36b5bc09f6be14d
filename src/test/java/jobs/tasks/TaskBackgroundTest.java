package jobs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.lf.mm.control.TaskControlManager;

import testing.Host;

/** The task jobs that run without a screen of their own. */
@RunWith(RobolectricTestRunner.class)
public class TaskBackgroundTest {

	@After
	public void leave() {
		TaskJobs.leave();
	}

	private static int taskListRequests() {
		int n = 0;
		for (String path : Host.server().requestedPaths())
			if (path.equals("/money/getTaskList.json"))
				n++;
		return n;
	}

	/** Unlocking "to the task" opens the task screen on the current task; with none it opens the dialer. */
	@Test
	public void unlockToTaskOpensTheCurrentTask() {
		TaskJobs.startApp();
		String current = TaskControlManager.getInstance().getCurrentTask().getName();
		TaskJobs.app().sendBroadcast(new Intent("lf.unlock.action.TO_TASK"));
		Host.run(300);
		Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.lf.mm.activity.content.TaskActivity", started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		com.lf.mm.activity.content.TaskActivity task = Host.start(com.lf.mm.activity.content.TaskActivity.class, started);
		assertEquals(current, ((TextView) TaskJobs.view(task, "ssmm_task_text_title")).getText().toString());
	}

	/** With no task loaded, unlocking "to the task" leaves for the dialer, as a plain unlock to the phone. */
	@Test
	public void unlockToTaskWithoutTasksOpensTheDialer() {
		TaskJobs.startApp(false);
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		TaskJobs.app().sendBroadcast(new Intent("lf.unlock.action.TO_TASK"));
		Host.run(300);
		Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		assertEquals("tel:", started.getDataString());
	}

	/** Every two hours of clock ticks the task list is loaded again from the server. */
	@Test
	public void twoHoursOfTicksReloadTheTaskList() {
		TaskJobs.startApp();
		int before = taskListRequests();
		for (int i = 0; i < 119; i++)
			TaskJobs.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Host.run(500);
		assertEquals(before, taskListRequests());
		// the count starts at -1 once the current task is chosen, so the 121st minute reloads
		TaskJobs.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		TaskJobs.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		assertTrue(Host.runUntil(60000, () -> taskListRequests() > before && TaskControlManager.getInstance().isLoaded()));
	}

	/** A task list that could not load is loaded once the network comes back. */
	@Test
	public void connectivityBackLoadsTheMissingTaskList() {
		TaskJobs.startApp(false);
		Host.run(1000);
		assertEquals(false, TaskControlManager.getInstance().isLoaded());
		TaskJobs.online();
		// the first change after start only arms the check (it stands for the sticky broadcast)
		TaskJobs.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.run(1500);
		TaskJobs.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(Host.runUntil(60000, () -> TaskControlManager.getInstance().isLoaded()
				&& TaskControlManager.getInstance().getTasks().size() >= 3));
	}

	/** The picture pager shows the current task's pictures and says which one is shown. */
}
