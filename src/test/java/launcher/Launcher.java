/*
 * Launches the app under Robolectric and records each screen it reaches. start() gets the
 * StandInServer from Host, gives the sandbox a new device identity, empties target/screens and
 * calls run twice in the same application. Each run starts WelcomeActivity, waits for the intent
 * the current activity starts, builds that activity, and moves the activity it left through the
 * same lifecycle steps the system would. Guide pages and the main screen's three tabs get one
 * picture each through save. Every picture and stopping point is added to reached, which start
 * prints with the server's requested paths even when a run throws.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.WelcomeActivity;
import com.lf.mm.activity.welcome.GuideActivity;
import com.lf.mm.control.account.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;
import testing.Host;
import testing.Phone;

/**
 * Plays the phone: starts the stand-in server, lets Robolectric create MMApplication and start the
 * launcher activity, follows every activity the app starts and saves a picture of each screen under
 * target/screens/. A first start goes through the guide; a second start, on the same application
 * state, follows what the saved account gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launcher {
	/**
	 * The picture size in pixels; under the mdpi qualifier one dp is one pixel, so this matches
	 * the 480×800 dp screen the resources are chosen for.
	 */
	static final int WIDTH = 480, HEIGHT = 800;
	static final File SCREENS = new File("target/screens");

	/**
	 * Report lines shared by both runs, in the order they happened; JUnit makes a new instance per
	 * test method, so the list starts empty.
	 */
	private final List<String> reached = new ArrayList<String>();

	@Test
	public void start() throws Exception {
		// Started before the device and the app exist, so the server answers the app's first
		// request; its requestedPaths feed the report in the finally block.
		StandInServer server = Host.server();
		Phone.newDevice();
		try {
			SCREENS.mkdirs();
			// Old pictures are deleted so that a screen not reached this time leaves no file from
			// an earlier run.
			for (File old : SCREENS.listFiles())
				old.delete();
			// Both runs share one application and no statics are reset between them, so the second
			// start begins from whatever the first one stored.
			run("first");
			run("second");
		} finally {
			System.out.println("Screens reached (pictures in " + SCREENS.getAbsolutePath() + "):");
			for (String screen : reached)
				System.out.println("  " + screen);
			System.out.println("Server was asked:");
			for (String path : server.requestedPaths())
				System.out.println("  " + path);
		}
	}

	/**
	 * One start from the launcher icon, following the activities the app opens. As the system does,
	 * the activity left is paused before the next one starts, then stopped, and destroyed when it
	 * finished itself; at the end the user leaves the main screen and it is destroyed.
	 */
	private void run(String name) throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(WelcomeActivity.class, launch)
				.setup();
		Activity activity = controller.get();
		// Saved right after setup, before the looper has handled any background work.
		save(activity, name + "-welcome");
		// At most five screens are followed per start; the loop ends earlier at the main screen or
		// when nothing starts within the wait.
		for (int step = 0; step < 5; step++) {
			Activity from = activity;
			// from is a copy for the lambda, since activity is reassigned in the loop; the looper
			// runs for up to 30 s until a start is queued.
			Host.runUntil(30000, () -> shadowOf(from).peekNextStartedActivity() != null);
			// Taking the intent off the queue keeps the same start from being followed twice; null
			// here means the 30 s passed with nothing started.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				// The run stops on this screen; the teardown after the loop then pauses, stops and
				// destroys it.
				reached.add(name + ": stayed on " + activity.getClass().getSimpleName());
				break;
			}
			// The activity left is paused before the next is set up and stopped after it, as the
			// system orders it; it is destroyed only if it called finish, otherwise it stays as a
			// stopped activity.
			controller.pause();
			ActivityController<? extends Activity> left = controller;
			// The started class is built from the component name with the same intent, so its
			// extras reach the new activity.
			controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup();
			left.stop();
			if (left.get().isFinishing())
				left.destroy();
			activity = controller.get();
			// Two seconds of looper time let the new screen load its content before any picture is
			// taken.
			Host.run(2000);
			String screen = name + "-" + activity.getClass().getSimpleName();
			if (activity instanceof GuideActivity) {
				Gallery gallery = (Gallery) Host.view(activity, "guide_gallery_help");
				// One picture per guide page with 200 ms for the gallery to settle; a gallery of
				// four pages gives first-GuideActivity-page1 to page4.
				for (int page = 0; page < gallery.getCount(); page++) {
					gallery.setSelection(page);
					Host.run(200);
					save(activity, screen + "-page" + (page + 1));
				}
				// a user taps the last page
				gallery.getSelectedView().performClick();
			} else if (activity instanceof MainActivity) {
				ViewPager pager = (ViewPager) Host.view(activity, "main_viewpager");
				save(activity, screen);
				// These names only label the files; they follow the pager's item order 0, 1, 2.
				String[] pages = { "home", "exchange", "me" };
				for (int page = 0; page < pages.length; page++) {
					// false switches without the scrolling animation, so one second of looper time
					// is enough for the tab to show.
					pager.setCurrentItem(page, false);
					Host.run(1000);
					save(activity, screen + "-" + pages[page]);
				}
				pager.setCurrentItem(0, false);
				// Records the account id and the balance text as the view shows it, not as the
				// server holds it; getUser() must give an account here.
				reached.add(screen + ": account " + UserManager.getInstance(activity).getUser().getUserId()
						+ ", balance shown " + ((TextView) Host.view(activity, "text_cur_balance")).getText());
				// The main screen ends the run; nothing it starts is followed.
				break;
			} else {
				save(activity, screen);
			}
		}
		// The current activity, whether the main screen or the last one reached, is torn down as
		// when the user leaves; the earlier ones were stopped already.
		controller.pause().stop().destroy();
		// Lets work posted during teardown run before the second start or the end of the test.
		Host.run(300);
	}

	/** Draws the activity's window into a 480×800 picture. */
	private void save(Activity activity, String name) throws Exception {
		// Measuring and laying out the decor view at exactly WIDTH×HEIGHT fixes its size to the
		// bitmap's before drawing, whatever size the window has.
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, WIDTH, HEIGHT);
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File(SCREENS, name + ".png");
		OutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value has no effect; the stream is closed in finally
			// even if compress throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		reached.add(name + " -> " + file.getPath());
	}
}
