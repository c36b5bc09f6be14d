package jobs.saver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.control.TaskControlManager;

import testing.Host;

/** The phone's side of the saver tests: starting the app as a user does, and the screen going off. */
final class Phone {

	private Phone() {
	}

	/** The app opened from the launcher by a new device: the splash runs until it leaves. */
	static Application start() {
		Host.server();
		Application app = RuntimeEnvironment.getApplication();
		// each test is a new device, so the server gives it an account of its own
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "saver" + System.nanoTime());
		final WelcomeActivity splash = Host.start(WelcomeActivity.class, new Intent());
		assertTrue("the splash leaves", Host.runUntil(30000, () -> splash.isFinishing()));
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		return app;
	}

	/** start(), then waits for the task list the splash asked for. */
	static Application startWithTasks() {
		final Application app = start();
		assertTrue("tasks load", Host.runUntil(15000, () -> TaskControlManager.getInstance(app).isLoaded()));
		return app;
	}

	/** The screen goes off; returns the activity the app starts then, or null. */
	static Intent screenOff(Application app) {
		// the shadow power manager sends ACTION_SCREEN_OFF as the system does
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
		Host.run(100);
		return shadowOf(app).getNextStartedActivity();
	}

	/** The user turns the screen on again. */
	static void screenOn(Application app) {
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(true);
		Host.run(50);
	}
}
