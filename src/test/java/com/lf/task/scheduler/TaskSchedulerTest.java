/*
 * Checks the ordering of ScheduledTask steps through the singleton TaskScheduler. Each step is
 * registered by name and linked to its neighbours by name, and it appends to a shared log when it
 * runs or errors. Starting the last step of a three-step chain runs only the first step, and each
 * finish lets the next one run. A failure sends onError to the following step, and a new start
 * runs the failed step again. Name prefixes keep the two tests' steps apart, since both register
 * into the same scheduler instance.
 */
package com.lf.task.scheduler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskSchedulerTest {

	private final List<String> log = new ArrayList<String>();

	private ScheduledTask step(final String name) {
		ScheduledTask task = new ScheduledTask() {
			@Override
			public void execute() {
				log.add(name);
			}

			@Override
			protected void onError() {
				log.add(name + " error");
			}
		};
		task.setName(name);
		TaskScheduler.getInstance().addTask(task);
		return task;
	}

	/** location -> login -> income, as the app links them. */
	private ScheduledTask[] chain(String prefix) {
		ScheduledTask a = step(prefix + "a");
		ScheduledTask b = step(prefix + "b");
		ScheduledTask c = step(prefix + "c");
		// Links are kept both ways: a names b as next and b names a as previous, and the same for
		// b and c.
		a.addNext(b.getName());
		b.addPrevious(a.getName());
		b.addNext(c.getName());
		c.addPrevious(b.getName());
		return new ScheduledTask[] { a, b, c };
	}

	@Test
	public void startRunsTheStepsBeforeFirst() {
		ScheduledTask[] t = chain("order.");
		t[2].start();
		assertEquals("[order.a]", log.toString());
		t[0].finish();
		assertEquals("[order.a, order.b]", log.toString());
		t[1].finish();
		assertEquals("[order.a, order.b, order.c]", log.toString());
		// Everything before it is done: a new start runs it at once.
		t[2].start();
		assertEquals("[order.a, order.b, order.c, order.c]", log.toString());
	}

	@Test
	public void failTellsTheNextStepsAndARetryRunsTheStepAgain() {
		ScheduledTask[] t = chain("fail.");
		t[2].start();
		t[0].finish();
		t[1].setState(ScheduledTask.STATE_WAIT);
		t[1].fail();
		assertEquals("[fail.a, fail.b, fail.c error]", log.toString());
		t[2].start();
		assertEquals("[fail.a, fail.b, fail.c error, fail.b]", log.toString());
	}
}
