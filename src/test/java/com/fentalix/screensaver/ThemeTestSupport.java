/*
 * Shared fixtures for the saver tests: an in-memory theme zip, reflection that nulls static
 * singletons between tests, and a broadcast recorder paired with a wait that pumps the Robolectric
 * main looper until enough broadcasts arrive.
 */
package com.fentalix.screensaver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.os.Looper;

import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.ScreenSaverLoader;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** A theme zip in the layout the loader reads, and helpers shared by the saver tests. */
final class ThemeTestSupport {

	/**
	 * Layout at 720 by 1280 design units: a full-screen image, then a task module, so a loader
	 * yields these two modules in this order.
	 */
	static final String MODULES = "<sub standard_width=\"720\" standard_height=\"1280\" acc_support=\"0\">"
			+ "<image src=\"bg.png\" x=\"0\" y=\"0\" width=\"720\" height=\"1280\"/>"
			+ "<task x=\"60\" y=\"300\" width=\"600\" height=\"400\"/>"
			+ "</sub>";
	/**
	 * One unlock area: a drag starts in the down rectangle near the bottom (300..420 by
	 * 1100..1220) and ends in the up rectangle across the top (0..720 by 0..200), which carries
	 * operation 1.
	 */
	static final String UNLOCK = "<rects unlock=\"1\"><rect id=\"r1\" code=\"1\">"
			+ "<down_rect tx=\"300\" ty=\"1100\" bx=\"420\" by=\"1220\"/>"
			+ "<up_rect tx=\"0\" ty=\"0\" bx=\"720\" by=\"200\" operation=\"1\" id=\"task\"/>"
			+ "</rect></rects>";

	private ThemeTestSupport() {
	}

	static byte[] themeZip() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("modules.xml"));
		zip.write(MODULES.getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("unlock.xml"));
		zip.write(UNLOCK.getBytes("UTF-8"));
		zip.close();
		return bytes.toByteArray();
	}

	/** The library keeps process-wide singletons; each Robolectric test has a new application. */
	static void resetStatics() throws Exception {
		set(ResourcePathHelper.class, "sRootDir");
		set(ScreenSaverLoader.class, "instance");
	}

	private static void set(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// Both fields are static, so the target object is null; nulling them drops state tied to
		// the previous test's application.
		field.set(null, null);
	}

	/** Records the actions of the given broadcasts, in order. */
	static List<String> record(Context context, String... actions) {
		final List<String> got = new ArrayList<String>();
		IntentFilter filter = new IntentFilter();
		for (String action : actions)
			filter.addAction(action);
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				got.add(intent.getAction());
			}
		}, filter);
		return got;
	}

	/** Runs the main looper until the list holds n items or 10 s pass. */
	static void awaitCount(List<String> got, int n) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Running out of time does not fail here; the caller's assertion on the list reports it.
		while (got.size() < n && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The extra sleep and idle deliver a broadcast that arrives just after the count is
		// reached, so an exact-list assertion also catches a late, unexpected one.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
