/*
 * Drives ScreenSaverLoader and checks only the broadcasts it sends. load announces that the
 * shipped theme is ready, and downloadDefaultResponseList then installs it as the current saver
 * and announces finish. Calling the latter with no theme loaded announces an error instead. Each
 * test starts from cleared singletons and a receiver that records the three actions in arrival
 * order.
 */
package com.fentalix.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.ScreenSaverLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenSaverLoaderTest {

	private static final String LOADED = "screensaver_assets_loaded";
	private static final String FINISH = "screen_set_finish";
	private static final String ERR = "screen_set_err";

	private Context context;
	private List<String> got;

	@Before
	public void setUp() throws Exception {
		ThemeTestSupport.resetStatics();
		context = RuntimeEnvironment.getApplication();
		// The receiver is registered before any loader call so that no broadcast is missed; got is
		// the list every assertion compares against.
		got = ThemeTestSupport.record(context, LOADED, FINISH, ERR);
	}

	@Test
	public void shippedThemeLoadsThenDefaultIsSet() throws Exception {
		ScreenSaverLoader.getInstance(context).load(context);
		ThemeTestSupport.awaitCount(got, 1);
		assertEquals(Arrays.asList(LOADED), got);
		// as WelcomeActivity does on "screensaver_assets_loaded"
		ScreenSaverLoader.getInstance(context).downloadDefaultResponseList(context);
		ThemeTestSupport.awaitCount(got, 2);
		assertEquals(Arrays.asList(LOADED, FINISH), got);
		// modules.xml under the current saver path shows the default theme was written to disk,
		// not only announced.
		assertTrue(new File(ResourcePathHelper.getCurrentSaverPath(context), "modules.xml").exists());
	}

	@Test
	public void defaultWithoutAnyThemeEndsInError() throws Exception {
		ScreenSaverLoader.getInstance(context).downloadDefaultResponseList(context);
		ThemeTestSupport.awaitCount(got, 1);
		assertEquals(Arrays.asList(ERR), got);
	}
}
