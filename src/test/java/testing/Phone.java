/*
 * Prepares the sandbox as a new phone and walks the app to its main screen. fresh() runs queued
 * looper work, resets the app's static state by scanning target/classes, gives the application a
 * new ANDROID_ID, the permissions and a location, and then runs the application's onCreate again.
 * launch, leaveGuide and toMain follow the screens through Host, and startApp chains them and
 * waits for the login. user, userId and home read what the app holds and shows.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.RuntimeEnvironment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;

/**
 * The phone the job tests run the app on: a new process (the app's statics forgotten, its
 * application created again) on a new device (its own ANDROID_ID, which the app sends as the imei,
 * the manifest's permissions, a network location), and the app started from its launcher icon
 * through the guide to the main screen, logged in. Tests that need a sandbox of their own per test
 * instead of forgotten statics run with {@link FreshProcessRunner} and call newDevice().
 */
public final class Phone {

	/**
	 * Seeded from the clock so ids differ between JVM runs: a time ending in 123456789 ms gives
	 * 123456789000, and the first device id becomes "865123456789001".
	 */
	private static final AtomicLong devices = new AtomicLong(System.currentTimeMillis() % 1000000000L * 1000);

	private Phone() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A new process on a new device: what an earlier test's app left in statics is forgotten, the
	 * device gets its own identity, and the application is created again on it. Returns the ANDROID_ID.
	 */
	public static String fresh() {
		// work an earlier test left queued runs now, not in this test's app
		Host.run(100);
		// Order matters: statics are reset first so onCreate finds only nulls and empty
		// collections, and the device identity is set before onCreate can read it.
		forgetStatics();
		String id = newDevice();
		// Runs on the same Application instance Robolectric made; the object is not replaced, only
		// set up again.
		app().onCreate();
		return id;
	}

	/**
	 * What the phone gives the app: its identity (a new ANDROID_ID, so the stand-in server makes a
	 * new user), the manifest's permissions (granted at install below API 23) and a network location.
	 * Returns the ANDROID_ID.
	 */
	public static String newDevice() {
		// Started first so the server is listening before the app's first request.
		Host.server();
		warmUpGraphics();
		Application app = app();
		// The modulo keeps the counter to twelve digits, so every id is "865" plus twelve digits,
		// fifteen characters in all.
		String id = "865" + String.format("%012d", devices.incrementAndGet() % 1000000000000L);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
		// Granting these on the application's shadow makes the app's permission checks succeed.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.27);
		here.setLongitude(120.16);
		here.setTime(System.currentTimeMillis());
		// Robolectric keeps the fix as the network provider's last known location and delivers it
		// to registered listeners.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		return id;
	}

	/**
	 * The native graphics library looks its JNI classes up on first use, and aborts the JVM when that
	 * first use is on a worker thread (an image decoded in the background): use it here, on the main one.
	 */
	public static void warmUpGraphics() {
		// One ARGB_8888 pixel is four bytes, so the buffer just fits; the copy forces the first
		// native call onto this thread.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
	}

	/**
	 * Forgets what the app keeps in statics (singletons, their context, their receivers, cached
	 * paths, static sets), as a new process starts without them: for every class of the app and the
	 * stand-ins (not the server) already set up in this JVM, nulls the static fields and empties the
	 * static collections.
	 */
	public static void forgetStatics() {
		ClassLoader loader = Phone.class.getClassLoader();
		// Only classes compiled into target/classes are visited; library classes keep their
		// statics.
		File root = new File("target/classes");
		scan(root, root, loader);
	}

	private static void scan(File root, File dir, ClassLoader loader) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				// Only the top-level server folder is skipped, so the StandInServer keeps its
				// state; folders of that name deeper down are still scanned.
				if (!(dir == root && file.getName().equals("server")))
					scan(root, file, loader);
				continue;
			}
			String name = file.getName();
			// R classes hold resource id constants and are skipped.
			if (!name.endsWith(".class") || name.equals("R.class") || name.startsWith("R$"))
				continue;
			// The path relative to the root, without its last six characters (".class") and with
			// slashes as dots, is the binary name: com/lf/mm/X$Y.class gives com.lf.mm.X$Y.
			String path = root.toURI().relativize(file.toURI()).getPath();
			try {
				// Loaded with initialize false, so checking a class never runs its static
				// initializer and creates state that would then need resetting.
				Class<?> type = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, loader);
				if (initialized(type))
					forget(type);
			} catch (Throwable e) {
				// a class that can't be loaded here holds no state
			}
		}
	}

	private static void forget(Class<?> type) throws IllegalAccessException {
		for (Field field : type.getDeclaredFields()) {
			int mod = field.getModifiers();
			// Final fields can't be set, so a static final collection keeps its contents;
			// primitive, array and synthetic fields are left as they are.
			if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.getType().isPrimitive()
					|| field.getType().isArray() || field.isSynthetic())
				continue;
			field.setAccessible(true);
			Object value = field.get(null);
			// Collections and maps are emptied in place, so every holder of the same instance sees
			// it empty; other non-null values are set to null.
			if (value instanceof Collection)
				((Collection<?>) value).clear();
			else if (value instanceof Map)
				((Map<?, ?>) value).clear();
			else if (value != null)
				field.set(null, null);
		}
	}

	/**
	 * Taken once from the private theUnsafe field and then reused.
	 */
	private static sun.misc.Unsafe unsafe;

	@SuppressWarnings("deprecation")
	private static boolean initialized(Class<?> type) throws ReflectiveOperationException {
		if (unsafe == null) {
			Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			unsafe = (sun.misc.Unsafe) field.get(null);
		}
		// shouldBeInitialized is true while the static initializer has not run, so its negation
		// means the class may hold state.
		return !unsafe.shouldBeInitialized(type);
	}

	/** The user taps the app's launcher icon: the splash screen. */
	public static WelcomeActivity launch() {
		return Host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	/** The user leaves the guide from its last page; the screen it leads to, started. */
	public static Activity leaveGuide(Activity guide) {
		Gallery gallery = (Gallery) Host.view(guide, "guide_gallery_help");
		// The last page is selected, then 200 ms of looper time lays the gallery out so
		// getSelectedView gives that page's view.
		gallery.setSelection(gallery.getCount() - 1);
		Host.run(200);
		gallery.getSelectedView().performClick();
		// No wait: the click must have started the next screen at once, otherwise the result is
		// null.
		return Host.next(guide);
	}

	/** Follows the app from its splash screen (through the guide on a first run) to the main screen. */
	public static MainActivity toMain(Activity welcome) {
		// On a first run the welcome screen leads to the guide; on a later one it can lead
		// straight to MainActivity. Any other screen is taken to be the guide.
		Activity next = Host.next(welcome, 30000);
		if (!(next instanceof MainActivity))
			next = leaveGuide(next);
		if (!(next instanceof MainActivity))
			throw new AssertionError("the guide led to " + next);
		return (MainActivity) next;
	}

	/**
	 * A first start on a new phone: a new process on a new device, the launcher icon, the guide,
	 * the main screen once the app has logged the device in on the server.
	 */
	public static MainActivity startApp() {
		// Always begins with fresh(), so this is a first run even after an earlier test.
		fresh();
		MainActivity main = toMain(launch());
		// The main screen can show before the login ends, so the login gets a wait of its own, up
		// to 30 s.
		if (!Host.runUntil(30000, () -> userId() != null))
			throw new AssertionError("the app did not log the device in");
		return main;
	}

	/** The account the app holds. */
	public static UserInfo user() {
		return UserManager.getInstance(app()).getUser();
	}

	/** The id of the account the app holds; null while logged out. */
	public static String userId() {
		UserInfo user = user();
		// A user object marked as logged out counts as no user.
		return user == null || user.isLoggedOut() ? null : user.getUserId();
	}

	/** A view of the Home page's content (the row of Home's pull-to-refresh list that holds it). */
	@SuppressWarnings("unchecked")
	public static <T extends View> T home(MainActivity main, String id) {
		ListView list = Host.view(main, "plaza_community_listview");
		ListAdapter adapter = list.getAdapter();
		// Each row is asked of the adapter rather than taken from the list's children, so rows
		// that are not on screen are searched too; the first row holding the id wins.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			View found = row == null ? null : Host.view(row, id);
			if (found != null)
				return (T) found;
		}
		throw new AssertionError("no " + id + " on Home");
	}
}
