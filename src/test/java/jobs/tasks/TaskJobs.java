package jobs.tasks;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.Gallery;

import com.fentalix.tool.R;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.account.UserManager;

import testing.Host;

/** The phone's part for the task jobs: a new device that starts the app and reaches Home. */
final class TaskJobs {

	private static final String[] APP_PACKAGES = { "com/lf", "com/fentalix", "com/velnemex", "app/view/tools" };

	private TaskJobs() {
	}

	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The end of a test: no app stays in front, so nothing of this test goes on counting. */
	static void leave() {
		android.app.ActivityManager manager = (android.app.ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(new ArrayList<android.app.ActivityManager.RunningAppProcessInfo>());
		online();
	}

	/**
	 * Forgets what an earlier test's app left in static fields (singletons, their context, their
	 * receivers registered on that app), so this test's app starts as a new process would.
	 */
	static void newProcess() {
		ClassLoader loader = TaskJobs.class.getClassLoader();
		File root = new File("target/classes");
		for (String pkg : APP_PACKAGES)
			for (String name : classNames(new File(root, pkg), pkg.replace('/', '.')))
				reset(loader, name);
	}

	private static List<String> classNames(File dir, String pkg) {
		List<String> names = new ArrayList<String>();
		File[] files = dir.listFiles();
		if (files == null)
			return names;
		for (File file : files) {
			if (file.isDirectory())
				names.addAll(classNames(file, pkg + "." + file.getName()));
			else if (file.getName().endsWith(".class"))
				names.add(pkg + "." + file.getName().substring(0, file.getName().length() - 6));
		}
		return names;
	}

	private static void reset(ClassLoader loader, String name) {
		try {
			Class<?> type = Class.forName(name, false, loader);
			for (Field field : type.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.getType().isPrimitive())
					continue;
				Class<?> ft = field.getType();
				if (java.util.Collection.class.isAssignableFrom(ft) || java.util.Map.class.isAssignableFrom(ft)) {
					// a new process starts with its static sets empty (running keys, ...)
					field.setAccessible(true);
					Object value = field.get(null);
					if (value instanceof java.util.Collection)
						((java.util.Collection<?>) value).clear();
					else if (value instanceof java.util.Map)
						((java.util.Map<?, ?>) value).clear();
					continue;
				}
				String fn = ft.getName();
				boolean appType = fn.startsWith("com.lf.") || fn.startsWith("com.fentalix.")
						|| fn.startsWith("com.velnemex.") || fn.startsWith("app.view.tools.");
				if (appType || Context.class.isAssignableFrom(ft) || android.content.BroadcastReceiver.class.isAssignableFrom(ft)) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		} catch (Throwable e) {
			// a class that can't be loaded here holds no state of this app
		}
	}

	/** A new device (its own ANDROID_ID, so the server makes a new user) starting the app: Home. */
	static MainActivity startApp() {
		MainActivity main = startApp(true);
		if (!Host.runUntil(60000, () -> TaskControlManager.getInstance().isLoaded()))
			throw new AssertionError("the task list did not load");
		return main;
	}

	/** As startApp; online false starts it while no server answers (no task list yet). */
	static MainActivity startApp(boolean online) {
		// work an earlier test left queued runs now, not in this test's app
		Host.run(100);
		newProcess();
		// this test's app was created before the statics were cleared: create it again, and the
		// task manager at once, so that late work of an earlier test can't bind them to its app
		app().onCreate();
		TaskControlManager.getInstance(app());
		Host.server();
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID,
				"tasks" + System.nanoTime());
		if (!online)
			offline();
		WelcomeActivity welcome = Host.start(WelcomeActivity.class, new Intent());
		// the splash screen is the context the app makes the task manager with
		TaskControlManager.getInstance().resetContext(welcome);
		if (!Host.runUntil(60000, () -> shadowOf(welcome).peekNextStartedActivity() != null))
			throw new AssertionError("the splash screen did not leave");
		Activity next = Host.next(welcome);
		if (online && !Host.runUntil(60000, () -> TaskControlManager.getInstance().isLoaded()))
			throw new AssertionError("the task list did not load");
		if (next instanceof MainActivity)
			return (MainActivity) next;
		// the guide: the last page leads Home
		Gallery gallery = (Gallery) next.findViewById(R.id(next, "guide_gallery_help"));
		gallery.setSelection(gallery.getCount() - 1);
		Host.run(200);
		gallery.getSelectedView().performClick();
		Activity main = Host.next(next);
		Host.run(300);
		return (MainActivity) main;
	}

	/**
	 * A view of the Home page's content (the list row that holds the balance and the menus), found
	 * as the list hands it out.
	 */
	static View home(MainActivity main, String idName) {
		android.widget.ListView list = view(main, "plaza_community_listview");
		android.widget.ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			View found = row == null ? null : row.findViewById(R.id(main, idName));
			if (found != null)
				return found;
		}
		throw new AssertionError("no " + idName + " on Home");
	}

	/** Home → 做任务 → the row named: the task screen as the row starts it (created and resumed). */
	static org.robolectric.android.controller.ActivityController<com.lf.mm.activity.content.TaskActivity> openTask(
			MainActivity main, String name) {
		home(main, "layout_menu_task").performClick();
		Activity list = Host.next(main);
		android.widget.ListView rows = view(list, "layout_list");
		if (!Host.runUntil(60000, () -> rows.getAdapter() != null && rowNames(rows).contains(name)))
			throw new AssertionError("no row " + name + " in " + (rows.getAdapter() == null ? null : rowNames(rows)));
		row(rows, name).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		return org.robolectric.Robolectric.buildActivity(com.lf.mm.activity.content.TaskActivity.class, intent).setup();
	}

	/** The answer's data of a GET to the stand-in server (straight, not through the app). */
	static org.json.JSONObject ask(String pathAndQuery) {
		try {
			java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
					"http://127.0.0.1:" + Host.server().port() + pathAndQuery).openConnection(java.net.Proxy.NO_PROXY);
			try (java.io.InputStream in = connection.getInputStream()) {
				return new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8"));
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The user's balance as the server keeps it. */
	static String balance() {
		try {
			return ask("/money/getHistoryMoneyByUserId.json?user_id=" + userId()).getJSONObject("data").getString("money");
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** The app in front, as the activity manager reports the running processes. */
	static void inFront(String packageName) {
		android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
				packageName, 4242, new String[] { packageName });
		process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		android.app.ActivityManager manager = (android.app.ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(java.util.Collections.singletonList(process));
	}

	/** Requests go to a port where nothing answers, as when the server can't be reached. */
	static void offline() {
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Requests reach the stand-in server again. */
	static void online() {
		System.setProperty("http.proxyPort", String.valueOf(Host.server().port()));
	}

	/** The rows of a list as its adapter hands them out, with the listeners the app puts on them. */
	static View row(android.widget.ListView list, String name) {
		android.widget.ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof com.lf.mm.control.task.info.TaskInfo
					&& name.equals(((com.lf.mm.control.task.info.TaskInfo) item).getName()))
				return adapter.getView(i, null, list);
		}
		throw new AssertionError("no row " + name);
	}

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

	static String startedClass(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
	}

	static <T extends View> T view(Activity activity, String idName) {
		return (T) activity.findViewById(R.id(activity, idName));
	}

	static String userId() {
		return UserManager.getInstance(app()).getUser().getUserId();
	}

	/**
	 * The system installs the app and announces it: PACKAGE_ADDED with data package:name to the
	 * receivers registered in code and, one by one, to the manifest's receivers (Robolectric keeps
	 * only the actions of a manifest filter, so an implicit intent with data would miss them).
	 */
	static void packageAdded(String packageName) {
		installApp(packageName);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + packageName));
		app().sendBroadcast(added);
		for (android.content.pm.ResolveInfo info : app().getPackageManager().queryBroadcastReceivers(added, 0))
			app().sendBroadcast(new Intent(added).setComponent(
					new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
	}

	/** Installs an app with a launcher activity, as the system's package manager would hold it. */
	static void installApp(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		try {
			shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
