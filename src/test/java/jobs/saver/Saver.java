/*
 * Helpers the saver tests share to start the app on a fresh device, wait for its task list, and
 * switch the screen off and on. start() leaves no recorded activity starts behind, so screenOff()
 * can read the one start the app makes when the screen goes off.
 */
package jobs.saver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.control.TaskControlManager;

import testing.Host;
import testing.Phone;

/** The saver tests' side of the phone: the app's start up to the splash leaving, and the screen going off. */
final class Saver {

	private Saver() {
	}

	/** The app opened from the launcher by a new device (in the runner's new process): the splash runs until it leaves. */
	static Application start() {
		Phone.newDevice();
		Application app = Phone.app();
		final WelcomeActivity splash = Phone.launch();
		assertTrue("the splash leaves", Host.runUntil(30000, () -> splash.isFinishing()));
		// Drains every start the splash made, so later reads see only new ones.
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		return app;
	}

	/**
	 * start(), then waits for the task list the splash asked for: its whole round (isLoaded is
	 * true from the first platform's answer, the cover task comes with the server's).
	 */
	static Application startWithTasks() {
		final Application app = start();
		// Polls for up to 60 s, because the list counts as finished only after the server's answer
		// has arrived too.
		assertTrue("tasks load", Host.runUntil(60000, () -> TaskControlManager.getInstance(app).isFinished()));
		return app;
	}

	/** The screen goes off; returns the activity the app starts then, or null. */
	static Intent screenOff(Application app) {
		// the shadow power manager sends ACTION_SCREEN_OFF as the system does
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
		Host.run(100);
		// Null when the app started nothing on screen-off.
		return shadowOf(app).getNextStartedActivity();
	}

	/** The user turns the screen on again. */
	static void screenOn(Application app) {
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(true);
		Host.run(50);
	}
}
