/*
 * Checks that the Settings row for the system lock starts two screens, a system settings page and
 * the app's hint over it, and checks what the hint says. tapCloseSystemLock() clicks the row in a
 * fresh SettingsActivity and checks both recorded intents. It then starts the hint itself, because
 * the click only records it. shows() and the button search walk the hint's whole view tree,
 * gathered by collect().
 */
package jobs.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.lf.mm.activity.content.SettingsActivity;
import com.fentalix.screensaver.controler.tools.CloseSystemScreenActivity;
import com.fentalix.tool.R;

import testing.FreshProcessRunner;
import testing.Host;

/** Job: Settings → "close the system lock" opens the system page with the hint screen over it. */
@RunWith(FreshProcessRunner.class)
public class CloseSystemLockTest {

	/**
	 * Depth-first, with each parent before its children, so the list follows layout order.
	 */
	private static void collect(View view, List<View> into) {
		into.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), into);
	}

	/** Taps the row; returns the hint screen it opened, after checking the system page came first. */
	private CloseSystemScreenActivity tapCloseSystemLock(String systemAction) {
		SettingsActivity settings = Host.start(SettingsActivity.class, new Intent());
		settings.findViewById(R.id(settings, "ssmm_settings_close_system_screen")).performClick();
		// The shadow hands back the latest start first, so the hint comes out before the system
		// page that was started ahead of it.
		Intent hint = shadowOf(settings).getNextStartedActivity();
		Intent system = shadowOf(settings).getNextStartedActivity();
		assertEquals(systemAction, system.getAction());
		assertEquals(CloseSystemScreenActivity.class.getName(), hint.getComponent().getClassName());
		return Host.start(CloseSystemScreenActivity.class, hint);
	}

	/**
	 * Only a shown TextView whose whole text equals the given string counts. Hidden views and
	 * partial matches do not.
	 */
	private static boolean shows(CloseSystemScreenActivity hint, String text) {
		List<View> views = new ArrayList<View>();
		collect(hint.getWindow().getDecorView(), views);
		for (View view : views)
			if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()))
				return true;
		return false;
	}

	@Test
	public void hintShowsOverPasswordSettingsAndCloses() {
		Saver.start();
		CloseSystemScreenActivity hint = tapCloseSystemLock(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
		assertTrue(shows(hint, "选择：无/关闭"));

		List<View> views = new ArrayList<View>();
		collect(hint.getWindow().getDecorView(), views);
		Button ok = null;
		// Keeps the last Button in tree order, which the test takes to be the hint's close button.
		for (View view : views)
			if (view instanceof Button)
				ok = (Button) view;
		assertFalse(hint.isFinishing());
		ok.performClick();
		// The click must finish the hint.
		assertTrue(hint.isFinishing());
	}

	@Test
	public void onMiuiHintGivesDeveloperOptionSteps() {
		Application app = Saver.start();
		// A system-flagged package with this name makes the app take its other route: the
		// developer settings page and the step-by-step text.
		PackageInfo miui = new PackageInfo();
		miui.packageName = "com.miui.securitycenter";
		miui.applicationInfo = new ApplicationInfo();
		miui.applicationInfo.packageName = miui.packageName;
		miui.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		shadowOf(app.getPackageManager()).installPackage(miui);

		CloseSystemScreenActivity hint = tapCloseSystemLock("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
		assertTrue(shows(hint, "第一步：开启开发者选项\n第二步：打开直接进入系统\n直接进入系统打不开？\n"
				+ "手机设置-安全隐私-屏幕安全-屏幕密码-关闭密码"));
	}
}
