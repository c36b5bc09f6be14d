package jobs.home;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fentalix.tool.R;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;

import testing.Host;

/** The phone's part for the Home jobs: a new device that starts the app from its icon and reaches Home. */
final class Phone {

	private static final String[] APP_PACKAGES = { "com/lf", "com/fentalix", "com/velnemex", "app/view/tools" };

	private Phone() {
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Forgets what an earlier test's app left in static fields (singletons, their context, their
	 * receivers), so this test's app starts as a new process would.
	 */
	static void newProcess() {
		ClassLoader loader = Phone.class.getClassLoader();
		for (String pkg : APP_PACKAGES)
			for (String name : classNames(new File("target/classes", pkg), pkg.replace('/', '.')))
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
				String fn = field.getType().getName();
				if (fn.startsWith("com.lf.") || fn.startsWith("com.fentalix.") || fn.startsWith("com.velnemex.")
						|| fn.startsWith("app.view.tools.") || Context.class.isAssignableFrom(field.getType())
						|| android.content.BroadcastReceiver.class.isAssignableFrom(field.getType())
						|| android.os.Handler.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		} catch (Throwable e) {
			// a class that can't be loaded here holds no state of this app
		}
	}

	/** A new device (its own ANDROID_ID, so the server makes a new user) started from its icon: Home. */
	static MainActivity startApp() {
		// a Gallery tells of its selection after its layout, as on a phone (not at once, with no view)
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		newProcess();
		Host.server();
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "home" + System.nanoTime());
		shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.27);
		here.setLongitude(120.16);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		WelcomeActivity welcome = Host.start(WelcomeActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		if (!Host.runUntil(30000, () -> shadowOf(welcome).peekNextStartedActivity() != null))
			throw new AssertionError("the splash screen did not leave");
		Activity next = Host.next(welcome);
		if (!(next instanceof MainActivity)) {
			// the guide: its last page leads Home
			Gallery gallery = (Gallery) next.findViewById(R.id(next, "guide_gallery_help"));
			gallery.setSelection(gallery.getCount() - 1);
			Host.run(200);
			gallery.getSelectedView().performClick();
			next = Host.next(next);
		}
		return (MainActivity) next;
	}

	/** A view of Home's content, the row the pull-to-refresh list hands out. */
	static View home(MainActivity main, String idName) {
		ListView list = view(main, "plaza_community_listview");
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			View found = row == null ? null : row.findViewById(R.id(main, idName));
			if (found != null)
				return found;
		}
		throw new AssertionError("no " + idName + " on Home");
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(Activity activity, String idName) {
		return (T) activity.findViewById(R.id(activity, idName));
	}
}
