/*
 * Checks that the screenshot screen's save button shares a JPEG of only the picture view and its
 * mask through a chooser, then finishes. Native graphics mode gives real pixels, so the saved file
 * can be decoded and sampled.
 */
package jobs.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import com.lf.mm.activity.content.ScreenShotActivity;
import com.fentalix.tool.R;

import testing.FreshProcessRunner;
import testing.Host;

/** Job: the screenshot screen shares a shot of its picture and mask, then closes. */
@RunWith(FreshProcessRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotShareTest {

	@Test
	public void saveSharesTheShotAndCloses() {
		Application app = Saver.start();
		ScreenShotActivity shot = Host.start(ScreenShotActivity.class, new Intent());
		shot.findViewById(R.id(shot, "bottom_bt_save")).performClick();

		assertTrue(shot.isFinishing());
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The stream extra's path points at the saved file, which must exist.
		File picture = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(picture.isFile());

		// the shot is the picture with the mask over it, not the whole screen
		View image = shot.findViewById(R.id(shot, "will_be_screenshot_image"));
		Bitmap shared = BitmapFactory.decodeFile(picture.getPath());
		// The file must be the picture view's size, which shows it is not a shot of the whole
		// window.
		assertEquals(image.getWidth(), shared.getWidth());
		assertEquals(image.getHeight(), shared.getHeight());
		// Samples the centre and a pixel near the corner: red must be above 200 in the middle and
		// below 100 at (2,2).
		assertTrue("mask in the middle", Color.red(shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2)) > 200);
		assertTrue("frame in the corner", Color.red(shared.getPixel(2, 2)) < 100);
	}
}
