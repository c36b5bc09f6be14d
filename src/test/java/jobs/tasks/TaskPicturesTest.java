/*
 * Opens the picture preview for the weather task and checks its pager. The index extra 1 selects
 * the second of two pictures, labelled 2/2; both pages must receive a drawable, and moving to page
 * 0 changes the label to 1/2.
 */
package jobs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.activity.content.TaskImagePreActivity;
import com.lf.mm.control.TaskControlManager;

import testing.Host;
import testing.Phone;

/** The task's picture pager, in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class TaskPicturesTest {

	@After
	public void leave() {
		TaskJobs.leave();
	}

	@Test
	public void picturePagerShowsTheTasksPictures() {
		TaskJobs.startApp();
		// Cleared first, so if no weather task exists the screen gets no current task rather than
		// the one startApp chose.
		TaskControlManager.getInstance().setCurrentTask(null);
		for (Object task : TaskControlManager.getInstance().getTasks())
			if ("天气通".equals(((com.lf.mm.control.task.info.TaskInfo) task).getName()))
				TaskControlManager.getInstance().setCurrentTask((com.lf.mm.control.task.info.TaskInfo) task);
		TaskImagePreActivity pictures = Host.start(TaskImagePreActivity.class,
				new Intent(Phone.app(), TaskImagePreActivity.class).putExtra("task_big_image_index", 1));
		ViewPager pager = Host.view(pictures, "picture_preview_viewpager");
		TextView index = Host.view(pictures, "picture_preview_currentpage");
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("2/2", index.getText().toString());
		// Waits until the pager holds two children and each has a drawable; any child without one
		// keeps the wait going.
		boolean loaded = Host.runUntil(60000, () -> {
			for (int i = 0; i < pager.getChildCount(); i++)
				if (((ImageView) pager.getChildAt(i)).getDrawable() == null)
					return false;
			return pager.getChildCount() == 2;
		});
		// The children's tags and drawables go into the failure message.
		StringBuilder state = new StringBuilder("children " + pager.getChildCount());
		for (int i = 0; i < pager.getChildCount(); i++)
			state.append(" ").append(((ImageView) pager.getChildAt(i)).getTag()).append("=")
					.append(((ImageView) pager.getChildAt(i)).getDrawable());
		assertTrue("pictures loaded: " + state, loaded);
		// Selecting page 0 updates the label.
		pager.setCurrentItem(0);
		assertEquals("1/2", index.getText().toString());
	}
}
