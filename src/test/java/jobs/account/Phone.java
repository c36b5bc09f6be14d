package jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

/**
 * A new phone for each test: the app's singletons of an earlier test (which hold that test's
 * application) are dropped and the application is set up again, and the phone gets its own
 * identity (ANDROID_ID, which the app sends as the imei), so the stand-in server sees a new device.
 */
final class Phone {

	private static final AtomicInteger next = new AtomicInteger();

	private Phone() {
	}

	/** Drops the app's static state, sets the application up again, gives the phone a new identity. */
	static String fresh() {
		reset();
		Application app = RuntimeEnvironment.getApplication();
		String id = "8650" + (System.currentTimeMillis() % 100000000L) + next.incrementAndGet();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.27);
		here.setLongitude(120.16);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		app.onCreate();
		return id;
	}

	/**
	 * Nulls the static fields of the app's and the stand-ins' classes (singletons, contexts, cached
	 * paths) and empties their static collections, for every class already set up in this JVM.
	 */
	static void reset() {
		ClassLoader loader = Phone.class.getClassLoader();
		File root = new File("target/classes");
		scan(root, root, loader);
	}

	private static void scan(File root, File dir, ClassLoader loader) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				if (!(dir == root && file.getName().equals("server")))
					scan(root, file, loader);
				continue;
			}
			String name = file.getName();
			if (!name.endsWith(".class") || name.equals("R.class") || name.startsWith("R$"))
				continue;
			String path = root.toURI().relativize(file.toURI()).getPath();
			String className = path.substring(0, path.length() - 6).replace('/', '.');
			try {
				Class<?> type = Class.forName(className, false, loader);
				if (!initialized(type))
					continue;
				for (Field field : type.getDeclaredFields()) {
					int mod = field.getModifiers();
					if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.getType().isPrimitive()
							|| field.getType().isArray() || field.isSynthetic())
						continue;
					field.setAccessible(true);
					Object value = field.get(null);
					if (value instanceof Collection)
						((Collection<?>) value).clear();
					else if (value instanceof Map)
						((Map<?, ?>) value).clear();
					else if (value != null)
						field.set(null, null);
				}
			} catch (Throwable e) {
				// a class that can't be loaded here holds no state
			}
		}
	}

	private static sun.misc.Unsafe unsafe;

	@SuppressWarnings("deprecation")
	private static boolean initialized(Class<?> type) throws ReflectiveOperationException {
		if (unsafe == null) {
			Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			unsafe = (sun.misc.Unsafe) field.get(null);
		}
		return !unsafe.shouldBeInitialized(type);
	}
}
