package testing;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;

import server.StandInServer;

/**
 * Plays the phone's part for the job tests: the stand-in server behind the http proxy setting,
 * and a main looper that runs while the app's worker threads do their work.
 */
public final class Host {

	private static StandInServer server;

	private Host() {
	}

	/** The stand-in server, started once for the JVM; the app's requests reach it through the proxy. */
	public static synchronized StandInServer server() {
		if (server == null) {
			try {
				server = StandInServer.startAsProxy();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** Runs the main looper for about ms milliseconds of real time, so background work can answer. */
	public static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper until the condition holds or ms milliseconds pass; returns the condition. */
	public static boolean runUntil(long ms, java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			run(50);
		return condition.getAsBoolean();
	}

	/** Starts an activity as the system would for the intent (created, started, resumed, visible). */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next activity the given one started, started in turn; null if it started none. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null)
			return null;
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
