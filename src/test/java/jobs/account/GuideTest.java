/*
 * Starts from a fresh install, follows the welcome screen to GuideActivity and checks the guide
 * against its asset folder: one gallery page and one indicator dot for each file in guide_images.
 * Dots are compared by the drawable resource each one was created from, looked up by name, so
 * moving the gallery selection must move the selected dot with it. The test also checks that a tap
 * on the first page starts nothing, that back does not close the guide, and that the
 * user_register_over broadcast does close it.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.lf.mm.activity.welcome.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;
import testing.Phone;

/**
 * Job 1: the guide on a first run. (The way through it, Welcome → Guide → last page → Main, is
 * the launcher's test; this one checks the pages and the dots.)
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/** The picture the dot of the page shows. */
	private static int dot(GridView indicator, int page) {
		// Asks the adapter for a fresh view at that position rather than reading the grid's
		// children, so the result does not depend on what the grid has laid out.
		ImageView dot = (ImageView) indicator.getAdapter().getView(page, null, indicator);
		// Robolectric's shadow records the resource id the drawable was created from.
		return shadowOf(dot.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void onePagePerGuidePictureWithTheDotFollowingAndOnlyTheLastLeading() throws Exception {
		Phone.fresh();
		Activity welcome = Phone.launch();
		Activity guide = Host.next(welcome, 20000);
		assertEquals(GuideActivity.class, guide.getClass());
		Gallery gallery = (Gallery) Host.view(guide, "guide_gallery_help");
		GridView indicator = (GridView) Host.view(guide, "guide_bottom_process");
		int pictures = guide.getAssets().list("guide_images").length;
		assertEquals(pictures, gallery.getCount());
		assertEquals(pictures, indicator.getAdapter().getCount());
		int selected = guide.getResources().getIdentifier("welcome_selected", "drawable", guide.getPackageName());
		int unselected = guide.getResources().getIdentifier("welcome_unselected", "drawable", guide.getPackageName());

		Host.run(100);
		assertEquals(selected, dot(indicator, 0));
		assertEquals(unselected, dot(indicator, 1));
		// a tap on a page before the last leads nowhere
		gallery.getSelectedView().performClick();
		assertNull(Host.started(guide, 100));

		gallery.setSelection(1);
		Host.run(100);
		assertEquals(unselected, dot(indicator, 0));
		assertEquals(selected, dot(indicator, 1));

		// back is blocked; a finished registration closes the guide
		guide.onBackPressed();
		assertFalse(guide.isFinishing());
		// Host.run gives the guide's receiver time to handle the broadcast before finishing is
		// checked.
		guide.sendBroadcast(new Intent("user_register_over"));
		Host.run(100);
		assertTrue(guide.isFinishing());
	}
}
