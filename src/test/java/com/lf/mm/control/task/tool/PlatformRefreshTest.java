/*
 * Checks under Robolectric that InnerReceiver rebuilds the TaskPlatformManager task list only when
 * the saved server time moves to another day. Two minute ticks on the same day leave a seeded task
 * in place. A tick after the server time is moved on by one day empties the list.
 */
package com.lf.mm.control.task.tool;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.control.task.info.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformRefreshTest {

	/** The platform tasks are rebuilt when the day changes, not on every minute tick. */
	@Test
	public void dayChangeRefreshesPlatformTasks() {
		Context context = RuntimeEnvironment.getApplication();
		TaskPlatformManager platforms = TaskPlatformManager.getInstance(context);
		InnerReceiver receiver = new InnerReceiver(platforms);
		long today = System.currentTimeMillis();
		SaveTime.getInstance(context).setServerTime(today);
		// One plain TaskInfo makes a refresh visible: the size drops from 1 to 0.
		platforms.getTasks().add(new TaskInfo());

		receiver.onReceive(context, new Intent(Intent.ACTION_TIME_TICK));
		receiver.onReceive(context, new Intent(Intent.ACTION_TIME_TICK));
		assertEquals(1, platforms.getTasks().size());

		// 86400000 ms is 24 hours, so the next tick sees the server time on the following day and
		// rebuilds the tasks.
		SaveTime.getInstance(context).setServerTime(today + 86400000L);
		receiver.onReceive(context, new Intent(Intent.ACTION_TIME_TICK));
		assertEquals(0, platforms.getTasks().size());
	}
}
