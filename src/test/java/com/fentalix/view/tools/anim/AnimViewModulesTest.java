/*
 * Tests how AnimView reads modules.xml. Each test writes the XML to a cache directory and loads it
 * through an empty subclass. Recognised tags become modules in document order with their
 * attributes, the sub tag sets the design size, and unknown tags are skipped. A click on a module
 * with a touch action brings in the modules whose state matches that action.
 */
package com.fentalix.view.tools.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.view.MotionEvent;

import com.fentalix.screensaver.view.saver.modules.TaskModule;
import com.fentalix.view.tools.anim.modules.AnimModule;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimViewModulesTest {

	private AnimView load(String xml) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "theme");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "modules.xml"));
		out.write(xml.getBytes("UTF-8"));
		out.close();
		AnimView view = new AnimView(RuntimeEnvironment.getApplication()) {
		};
		view.loadModules(dir.getPath());
		return view;
	}

	@Test
	public void modulesXmlGivesItsModulesWithTheirSettings() throws Exception {
		AnimView view = load("<modules><sub standard_width=\"360\" standard_height=\"640\"/>"
				+ "<image x=\"0\" y=\"0\" width=\"50\" height=\"50\" touch_action=\"open\"/>"
				+ "<unknown/><task x=\"5\" y=\"5\" width=\"10\" height=\"10\"/></modules>");
		List modules = view.getModules();
		// Four child tags, but sub sets the design size and unknown is dropped, so image and task
		// remain, in that order.
		assertEquals(2, modules.size());
		assertEquals("open", ((AnimModule) modules.get(0)).getTouchAction());
		assertTrue(modules.get(1) instanceof TaskModule);
		assertEquals(360, view.getStandardWidth());
		assertEquals(640, view.getStandardHeight());
	}

	@Test
	public void aClickSwitchesTheThemeToItsActionsState() throws Exception {
		AnimView view = load("<modules><sub standard_width=\"360\" standard_height=\"640\"/>"
				+ "<image x=\"0\" y=\"0\" width=\"50\" height=\"50\" touch_action=\"open\"/>"
				+ "<image x=\"100\" y=\"100\" width=\"50\" height=\"50\" state=\"open\"/></modules>");
		view.resize(640, 360);
		AnimModule shown = (AnimModule) view.getModules().get(1);
		shown.prepare();
		// The test point lies inside the second module's area, so false here shows that a module
		// whose state is not current does not contain any point.
		assertFalse(shown.contains(120, 120));
		((AnimModule) view.getModules().get(0)).prepare();
		view.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A press and release at the same point on the first module counts as a click, and its
		// touch_action open makes the open-state module live.
		view.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(shown.contains(120, 120));
	}
}
