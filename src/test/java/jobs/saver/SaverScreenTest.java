/*
 * Checks the saver screen, opened with the intent the app starts on screen-off after its tasks
 * load. openSaver() registers a receiver that records the unlock broadcasts in order, so each test
 * can check which unlock happened. drag() sends a down, move and up touch in the theme's design
 * coordinates scaled to the screen. drawn() renders the saver into a bitmap and returns the shadow
 * canvas's description of what was drawn.
 */
package jobs.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.lf.mm.activity.content.MMScreenSaverActivity;
import com.lf.mm.activity.content.TaskActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.control.TaskControlManager;
import com.lf.view.tools.imagecache.BitmapSimpleName;

import testing.FreshProcessRunner;
import testing.Host;

/** Job: the saver screen shows the theme with the current task's cover and unlocks through the theme's areas. */
@RunWith(FreshProcessRunner.class)
public class SaverScreenTest {

	private Application app;
	private MMScreenSaverActivity saver;
	private final List<String> unlocks = new ArrayList<String>();

	/** Started app, tasks loaded, screen off: the saver as the app opens it. */
	private void openSaver() {
		app = Saver.startWithTasks();
		// Registered before the saver opens, so no unlock broadcast is missed.
		IntentFilter filter = new IntentFilter("lf.unlock.action.TO_TASK");
		filter.addAction("lf.unlock.action.TO_LH_MAIN");
		filter.addAction("lf.unlock.action.nomarl");
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				unlocks.add(intent.getAction());
			}
		}, filter);
		Intent intent = Saver.screenOff(app);
		saver = Host.start(MMScreenSaverActivity.class, intent);
	}

	private View saverView() {
		return ((ViewGroup) saver.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A finger drag on the saver, in the theme's 720×1280 design coordinates. */
	private void drag(int fromX, int fromY, int toX, int toY) {
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		// Scales design coordinates to the screen. On a 1080×1920 screen both factors are 1.5, so
		// x 360 becomes 540.
		float sx = dm.widthPixels / 720f, sy = dm.heightPixels / 1280f;
		View view = saverView();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * sx, fromY * sy, 0));
		// The move at the midpoint gives the saver a path between the down and the up.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2 * sx,
				(fromY + toY) / 2 * sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX * sx, toY * sy, 0));
		// Lets the unlock's broadcast and screen start run.
		Host.run(200);
	}

	private String drawn() {
		View view = saverView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		// The description names each drawn bitmap, so the tests search it for the cover's name or
		// the background's size.
		return shadowOf(canvas).getDescription();
	}

	@Test
	public void showsThemeAndCoverThenUnlockToTaskOpensTask() {
		openSaver();
		assertTrue("shown over the lock", (saver.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		final String cover = BitmapSimpleName.gen(TaskControlManager.getInstance(app).getCurrentTask().getIcon());
		// The cover loads in the background, so drawing is retried for up to 15 s.
		assertTrue("the current task's cover is drawn", Host.runUntil(15000, () -> drawn().contains(cover)));
		View view = saverView();
		assertTrue("the theme's background fills the screen", drawn().contains(
				"Bitmap at (0,0) with height=" + view.getHeight() + " and width=" + view.getWidth()));

		drag(360, 1100, 360, 300); // from the handle up into area 1
		assertEquals("[lf.unlock.action.TO_TASK]", unlocks.toString());
		assertTrue(saver.isFinishing());
		// The task screen is started on the application, not on the saver.
		Intent task = shadowOf(app).getNextStartedActivity();
		assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
	}

	@Test
	public void unlockIntoAppOpensAppAndPlainUnlockOnlyCloses() {
		openSaver();
		drag(360, 1100, 100, 1100); // into area 2, bottom left
		assertEquals("[lf.unlock.action.TO_LH_MAIN]", unlocks.toString());
		assertTrue(saver.isFinishing());
		// This unlock starts the splash from the saver, so the application records no start of its
		// own.
		Intent into = shadowOf(saver).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), into.getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());

		// The screen goes on and off again to get a new saver, and unlocks still holds the first
		// broadcast.
		Saver.screenOn(app);
		saver = Host.start(MMScreenSaverActivity.class, Saver.screenOff(app));
		drag(360, 1100, 620, 1100); // into area 3, bottom right
		assertEquals("[lf.unlock.action.TO_LH_MAIN, lf.unlock.action.nomarl]", unlocks.toString());
		assertTrue(saver.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void dragEndingOutsideEveryAreaStaysLocked() {
		openSaver();
		// One drag ends between the areas and the other starts away from the handle, and neither
		// may unlock.
		drag(360, 1100, 360, 800); // between the three areas
		drag(360, 500, 360, 100); // not from the handle
		assertTrue(unlocks.isEmpty());
		assertFalse(saver.isFinishing());
	}
}
