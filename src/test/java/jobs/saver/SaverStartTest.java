/*
 * Checks when the app opens the saver: on screen-off after start, from Home's icon once tasks have
 * loaded, and not at all before the splash has set a theme. Each test runs in a new process, so no
 * theme survives from an earlier test.
 */
package jobs.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.MMScreenSaverActivity;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;

import testing.FreshProcessRunner;
import testing.Host;
import testing.Phone;

/** Job: the saver comes up over the lock when the screen goes off, once the app has started. */
@RunWith(FreshProcessRunner.class)
public class SaverStartTest {

	@Test
	public void screenOffAfterStartOpensSaverWithShippedTheme() {
		Application app = Saver.start();
		String theme = ResourcePathHelper.getCurrentSaverPath(app);
		// The shipped theme must already be in place at the current path after start.
		assertTrue(new File(theme, "modules.xml").isFile());
		assertTrue(new File(theme, "unlock.xml").isFile());

		Intent saver = Saver.screenOff(app);
		assertEquals(MMScreenSaverActivity.class.getName(), saver.getComponent().getClassName());
		// Exactly these two flags, with no others.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION, saver.getFlags());
	}

	@Test
	public void homeSaverIconOpensSaver() {
		Application app = Saver.startWithTasks();
		MainActivity home = Host.start(MainActivity.class, new Intent());
		// Gives Home time to set up before its icon is read.
		Host.run(300);
		View icon = Phone.home(home, "image_to_screensaver");
		assertEquals(View.VISIBLE, icon.getVisibility());
		icon.performClick();
		Intent saver = shadowOf(app).getNextStartedActivity();
		assertEquals(MMScreenSaverActivity.class.getName(), saver.getComponent().getClassName());
	}

	@Test
	public void screenOffBeforeThemeIsSetOpensNothing() {
		// the process is up (MMApplication watches the screen) but the splash has not set a theme
		Application app = RuntimeEnvironment.getApplication();
		assertNull(Saver.screenOff(app));
	}
}
