/*
 * Checks that R resolves resource names to ids at run time through the context. A known layout
 * gives a non-zero id that inflates, a string name gives its packaged text, and an unknown name
 * gives 0 rather than throwing.
 */
package com.fentalix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RTest {

	@Test
	public void looksUpPackagedResourcesByName() {
		Context context = RuntimeEnvironment.getApplication();
		int layout = R.layout(context, "ssmm_activity_welcome");
		assertNotEquals(0, layout);
		assertNotNull(LayoutInflater.from(context).inflate(layout, null));
		assertEquals("com.cyretor.tu", context.getString(R.string(context, "main_application")));
		assertEquals(0, R.layout(context, "no_such_layout"));
	}
}
