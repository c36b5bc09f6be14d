/*
 * Shared steps for the task tests. startApp launches the app on a fresh phone and waits until its
 * TaskControlManager finishes loading. openTask walks from Home to the task list and builds the
 * task screen from a row's intent. taskListRequests counts list requests in the server's log, and
 * the remaining helpers play the device: installing packages, announcing installs and setting the
 * foreground app through the shadowed ActivityManager. startApp comes first in a test, since it
 * resets the phone and binds the task manager; leave undoes the foreground and server settings.
 */
package jobs.tasks;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.control.TaskControlManager;

import testing.Host;
import testing.Phone;
import testing.Server;

/**
 * The task jobs' part of the phone (the rest is {@link Phone}'s and {@link Server}'s): the app
 * started until its task list is loaded, the task list's rows, and the other apps on the device.
 */
final class TaskJobs {

	private TaskJobs() {
	}

	/** The end of a test: no app stays in front, so nothing of this test goes on counting. */
	static void leave() {
		// An empty process list means no app reports as foreground, so the app's foreground checks
		// find nothing to count.
		ActivityManager manager = (ActivityManager) Phone.app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
		// Undoes Server.unreachable, whether startApp(false) or a test called it.
		Server.reachable();
	}

	/** A first start on a new phone: Home, once the task list is loaded. */
	static MainActivity startApp() {
		return startApp(true);
	}

	/** As startApp; online false starts it while no server answers (no task list yet). */
	static MainActivity startApp(boolean online) {
		Phone.fresh();
		// the task manager at once, so that late work of an earlier test can't bind it to its app
		TaskControlManager.getInstance(Phone.app());
		// Going offline before launch makes the app's first task list load fail.
		if (!online)
			Server.unreachable();
		WelcomeActivity welcome = Phone.launch();
		// the splash screen is the context the app makes the task manager with
		TaskControlManager.getInstance().resetContext(welcome);
		// Moves from the splash screen to Home; an offline start returns right away, while an
		// online one waits for isFinished and fails the test if the wait ends without it.
		MainActivity main = Phone.toMain(welcome);
		// the whole round: loaded comes with the first platform's answer, the cover task with the server's
		if (online && !Host.runUntil(60000, () -> TaskControlManager.getInstance().isFinished()))
			throw new AssertionError("the task list did not load");
		return main;
	}

	/** Home → 做任务 → the row named: the task screen as the row starts it (created and resumed). */
	static org.robolectric.android.controller.ActivityController<com.lf.mm.activity.content.TaskActivity> openTask(
			MainActivity main, String name) {
		// Opens the task list from Home's task menu; Host.next gives the activity Home started.
		Phone.home(main, "layout_menu_task").performClick();
		Activity list = Host.next(main);
		android.widget.ListView rows = Host.view(list, "layout_list");
		// Waits until the adapter holds a row with the name; the error lists the names seen, or
		// null when the list still has no adapter.
		if (!Host.runUntil(60000, () -> rows.getAdapter() != null && rowNames(rows).contains(name)))
			throw new AssertionError("no row " + name + " in " + (rows.getAdapter() == null ? null : rowNames(rows)));
		row(rows, name).performClick();
		// The row's click records the task screen's intent; setup then creates, starts and resumes
		// the screen.
		Intent intent = shadowOf(list).getNextStartedActivity();
		return org.robolectric.Robolectric.buildActivity(com.lf.mm.activity.content.TaskActivity.class, intent).setup();
	}

	/** How often the app has asked the server for the task list. */
	static int taskListRequests() {
		// Counts entries equal to the list path exactly; each repeated request counts again.
		int n = 0;
		for (String path : Host.server().requestedPaths())
			if (path.equals("/money/getTaskList.json"))
				n++;
		return n;
	}

	/** The app in front, as the activity manager reports the running processes. */
	static void inFront(String packageName) {
		// One foreground process named for the package replaces every running process, so the app
		// that was in front before no longer shows as running.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 4242,
				new String[] { packageName });
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager manager = (ActivityManager) Phone.app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(java.util.Collections.singletonList(process));
	}

	/** The rows of a list as its adapter hands them out, with the listeners the app puts on them. */
	static View row(android.widget.ListView list, String name) {
		// getView with a null convert view builds a fresh row; the first item with the name wins,
		// and no match throws.
		android.widget.ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof com.lf.mm.control.task.info.TaskInfo
					&& name.equals(((com.lf.mm.control.task.info.TaskInfo) item).getName()))
				return adapter.getView(i, null, list);
		}
		throw new AssertionError("no row " + name);
	}

	/**
	 * Names of the TaskInfo items in adapter order; other items are skipped.
	 */
	static List<String> rowNames(android.widget.ListView list) {
		List<String> names = new ArrayList<String>();
		android.widget.ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof com.lf.mm.control.task.info.TaskInfo)
				names.add(((com.lf.mm.control.task.info.TaskInfo) item).getName());
		}
		return names;
	}

	/**
	 * Consumes the next start recorded for the activity; gives null when none was recorded or the
	 * intent names no component.
	 */
	static String startedClass(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
	}

	/**
	 * The system installs the app and announces it: PACKAGE_ADDED with data package:name to the
	 * receivers registered in code and, one by one, to the manifest's receivers (Robolectric keeps
	 * only the actions of a manifest filter, so an implicit intent with data would miss them).
	 */
	static void packageAdded(String packageName) {
		// Installs first, so the package is already present when receivers react.
		installApp(packageName);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + packageName));
		Phone.app().sendBroadcast(added);
		// Each manifest receiver that matches gets its own explicit copy of the intent.
		for (android.content.pm.ResolveInfo info : Phone.app().getPackageManager().queryBroadcastReceivers(added, 0))
			Phone.app().sendBroadcast(new Intent(added).setComponent(
					new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
	}

	/** Installs an app with a launcher activity, as the system's package manager would hold it. */
	static void installApp(String packageName) {
		// A bare PackageInfo plus a Main activity with a MAIN/LAUNCHER filter, so a launcher
		// lookup for the package finds an activity.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(Phone.app().getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(Phone.app().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shadow's method declares a checked exception, which is rethrown here as a test
		// failure.
		try {
			shadowOf(Phone.app().getPackageManager()).addIntentFilterForActivity(main, filter);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
