/*
 * Takes a stored theme from disk to runtime objects. The theme zip and description.xml are written
 * where ResourcePathHelper places custom resource t1. ResourceUnpacker unpacks it and makes it the
 * current saver, and an AnimView then reads modules.xml and the unlock areas from that path.
 */
package com.fentalix.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.lf.mm.control.money.PushBean;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.ResourceUnpacker;
import com.fentalix.screensaver.view.saver.modules.TaskModule;
import com.fentalix.screensaver.view.saver.unlock.UnlockRect;
import com.fentalix.view.tools.anim.AnimView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeUnpackTest {

	@Before
	public void setUp() throws Exception {
		ThemeTestSupport.resetStatics();
	}

	@Test
	public void storedThemeIsUnpackedAndReadBackIntoModulesAndUnlockAreas() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		CommonResource resource = new CommonResource();
		resource.setResourceId("t1");
		resource.setIsCustomScreen(true);
		File zip = new File(ResourcePathHelper.getResourcePath(resource, context));
		zip.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(zip);
		out.write(ThemeTestSupport.themeZip());
		out.close();
		// The description file is written in the same directory as the zip, and the write must
		// succeed before unpacking.
		assertTrue(PushBean.writeResourceXml(resource, new File(zip.getParentFile(), "description.xml").getPath()));

		ResourceUnpacker.unpackResources(context);

		String path = ResourcePathHelper.getCurrentSaverPath(context);
		assertEquals(ResourcePathHelper.getUnpackPath(resource, context), path);
		// Built through an empty anonymous subclass; only its loading, scaling and resource
		// opening are used.
		AnimView anim = new AnimView(context) {
		};
		anim.loadModules(path);
		assertEquals(2, anim.getModules().size());
		assertTrue(anim.getModules().get(1) instanceof TaskModule);

		ArrayList<UnlockRect> rects = new ArrayList<UnlockRect>();
		PushBean.parseUnlockRects(anim.openResource("unlock.xml", ""), rects, anim);
		assertEquals(1, rects.size());
		UnlockRect rect = rects.get(0);
		// Unlock rectangles are in 720x1280 design units, and multiplying by the view's scale
		// gives screen points. (360, 1150) lies in the down rectangle 300..420 by 1100..1220,
		// while (360, 600) does not. (360, 100) lies in the up rectangle 0..720 by 0..200.
		float sx = anim.getScaleX(), sy = anim.getScaleY();
		assertTrue(rect.startsAt((int) (360 * sx), (int) (1150 * sy)));
		assertFalse(rect.startsAt((int) (360 * sx), (int) (600 * sy)));
		assertTrue(rect.endsAt((int) (360 * sx), (int) (100 * sy)));
		assertEquals(1, rect.getUpRect().getOperation());
	}
}
