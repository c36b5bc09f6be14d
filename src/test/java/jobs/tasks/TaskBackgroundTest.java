/*
 * Checks the task jobs the app runs from broadcasts rather than from a screen: the unlock-to-task
 * action, clock ticks that reload the task list, and connectivity changes that retry a failed
 * load. Each test starts the app through TaskJobs, sends broadcasts to the application, and reads
 * the resulting starts from the application's shadow or the server's request log.
 */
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

import com.lf.mm.control.TaskControlManager;

import testing.Host;
import testing.Phone;
import testing.Server;

/** The task jobs that run without a screen of their own. */
@RunWith(RobolectricTestRunner.class)
public class TaskBackgroundTest {

	@After
	public void leave() {
		TaskJobs.leave();
	}

	/** Unlocking "to the task" opens the task screen on the current task; with none it opens the dialer. */
	@Test
	public void unlockToTaskOpensTheCurrentTask() {
		TaskJobs.startApp();
		// The current task's name is read first; the screen opened from the broadcast must show
		// it.
		String current = TaskControlManager.getInstance().getCurrentTask().getName();
		Phone.app().sendBroadcast(new Intent("lf.unlock.action.TO_TASK"));
		Host.run(300);
		// Starts made from a broadcast are recorded on the application, and a start from outside
		// an activity needs FLAG_ACTIVITY_NEW_TASK.
		Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.lf.mm.activity.content.TaskActivity", started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		com.lf.mm.activity.content.TaskActivity task = Host.start(com.lf.mm.activity.content.TaskActivity.class, started);
		assertEquals(current, Host.text(task, "ssmm_task_text_title"));
	}

	/** With no task loaded, unlocking "to the task" leaves for the dialer, as a plain unlock to the phone. */
	@Test
	public void unlockToTaskWithoutTasksOpensTheDialer() {
		TaskJobs.startApp(false);
		// Clears starts left from launching, so the next one read is the broadcast's.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		Phone.app().sendBroadcast(new Intent("lf.unlock.action.TO_TASK"));
		Host.run(300);
		Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		// tel: with no number opens the dialer empty.
		assertEquals("tel:", started.getDataString());
	}

	/** Every two hours of clock ticks the task list is loaded again from the server. */
	@Test
	public void twoHoursOfTicksReloadTheTaskList() {
		TaskJobs.startApp();
		int before = TaskJobs.taskListRequests();
		// 119 ticks are one short of two hours and must not reload.
		for (int i = 0; i < 119; i++)
			Phone.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Host.run(500);
		assertEquals(before, TaskJobs.taskListRequests());
		// the count starts at -1 once the current task is chosen, so the 121st minute reloads
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// With the tick above, 121 ticks have passed: counting from -1 that makes 120 minutes, and
		// the list is requested again.
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		assertTrue(Host.runUntil(60000, () -> TaskJobs.taskListRequests() > before && TaskControlManager.getInstance().isLoaded()));
	}

	/** A task list that could not load is loaded once the network comes back. */
	@Test
	public void connectivityBackLoadsTheMissingTaskList() {
		// Offline start: the first load fails and the list stays unloaded.
		TaskJobs.startApp(false);
		Host.run(1000);
		assertEquals(false, TaskControlManager.getInstance().isLoaded());
		Server.reachable();
		// the first change after start only arms the check (it stands for the sticky broadcast)
		Phone.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.run(1500);
		// The second change finds the list missing and loads it; the server offers at least three
		// tasks.
		Phone.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(Host.runUntil(60000, () -> TaskControlManager.getInstance().isLoaded()
				&& TaskControlManager.getInstance().getTasks().size() >= 3));
	}

	/** The picture pager shows the current task's pictures and says which one is shown. */
}
