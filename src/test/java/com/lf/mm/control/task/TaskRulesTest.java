/*
 * Builds task steps by hand and drives them through the real listeners and dispatchers, with
 * Robolectric's package manager as the source of installed apps. The step helper links each
 * TaskItem to a parent TaskInfo in creation order, and installApp makes a package resolve as a
 * launcher app. Recorder turns every TaskListener call into a text event and keeps the failed
 * items. Callbacks posted to the main looper run only when a test idles it, so each test idles
 * before it checks what the recorder saw.
 */
package com.lf.mm.control.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskRulesTest {

	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000.
	 */
	private static final long DAY = 86400000L;

	private final Context context = RuntimeEnvironment.getApplication();

	/** Collects what reaches a listener. */
	static final class Recorder implements TaskListener {
		final List<String> events = new ArrayList<String>();
		final List<TaskItem> failed = new ArrayList<TaskItem>();

		@Override
		public void onProgress(TaskItem task, int percent) {
			events.add("progress " + percent);
		}

		@Override
		public void onFinish(TaskItem task) {
			events.add("finish");
		}

		@Override
		public void onFail(TaskItem task, String reason) {
			events.add("fail " + reason);
			failed.add(task);
		}
	}

	/**
	 * Installs the package and gives it a Main activity with a MAIN/LAUNCHER filter, so it
	 * resolves as a launchable app.
	 */
	private void installApp(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		try {
			shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Links both ways: the step points to its parent and is appended to the parent's sub-task
	 * list, so siblings keep their creation order.
	 */
	private static TaskItem step(TaskInfo parent, String id, String type, String packageName) {
		TaskItem item = new TaskItem();
		item.setId(id);
		item.setType(type);
		item.setPackageName(packageName);
		item.setParent(parent);
		parent.getSubTasks().add(item);
		return item;
	}

	/** Download: not downloaded (-1), downloading (-2 with progress), downloaded (-3); then open once installed. */
	@Test
	public void statusFollowsDownloadThenInstall() {
		TaskItem item = step(new TaskInfo(), "7", "10", "com.example.game");
		Recorder recorder = new Recorder();
		ApkDownloadListener download = new ApkDownloadListener(item, recorder);
		assertEquals(-1, item.getStatus());

		// 45 percent gives status -2, the progress text 45%, and one progress event.
		download.onDownloadRefresh(null, 45);
		assertEquals(-2, item.getStatus());
		assertEquals("45%", item.getProgress());

		// Completion clears the progress text, and the events show one progress followed by one
		// finish.
		download.onDownloadOver(-3, null, null);
		assertEquals(-3, item.getStatus());
		assertNull(item.getProgress());
		assertEquals("[progress 45, finish]", recorder.events.toString());
		assertFalse(item.isInstalled(context));

		installApp("com.example.game");
		assertTrue(item.isInstalled(context));
	}

	/** A granted sign-in is refused for the rest of its day and allowed the day after. */
	@Test
	public void signInOncePerDay() {
		installApp("com.example.sign");
		// Pins the server time to now, so currentDate, and with it the day being compared, is
		// today.
		SaveTime.getInstance(context).setServerTime(System.currentTimeMillis());
		long now = PushBean.currentDate(context).getTime();
		TaskInfo parent = new TaskInfo();
		TaskItem signStep = step(parent, "8", "20", "com.example.sign");
		signStep.setLastCompleteTime(new Date(now));
		signStep.setChecked(true);
		// The last sign date is the completion day formatted as yyyy/MM/dd.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(now)), signStep.getLastSignDate());
		assertFalse(signStep.isSignable(context));

		SignTask sign = new SignTask(context);
		Recorder recorder = new Recorder();
		sign.setTask(signStep);
		sign.setListener(recorder);
		sign.init(context);
		// Runs the posted callbacks so the refusal reaches the recorder.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, recorder.failed.size());
		assertTrue(recorder.events.get(0).contains("签到"));

		// Moving completion one day back makes the step signable again.
		signStep.setLastCompleteTime(new Date(now - DAY));
		assertTrue(signStep.isSignable(context));
	}

	/** An installed "101" task goes on with its first unfinished sign-in step, submitted as "20". */
	@Test
	public void installedTaskContinuesWithFirstOpenSignInStep() {
		TaskInfo parent = new TaskInfo();
		TaskItem install = step(parent, "1", "101", "com.example.steps");
		TaskItem doneSign = step(parent, "2", "20", "com.example.steps");
		doneSign.setFinished(true);
		TaskItem nextSign = step(parent, "3", "20", "com.example.steps");
		step(parent, "4", "20", "com.example.steps");

		Recorder recorder = new Recorder();
		TaskControlManager.getInstance(context).addTaskListener(recorder);
		// Step 2 is finished, so the first remaining type 20 step, 3, is chosen and step 4 is
		// never reached.
		new TaskDownload(context).dispatchTask(install, null, context);
		shadowOf(android.os.Looper.getMainLooper()).idle();

		// The app is not installed, so the sign-in step is refused right away.
		assertEquals(1, recorder.failed.size());
		assertSame(nextSign, recorder.failed.get(0));
		assertEquals("20", nextSign.getTypeStatus());
	}
}
