/*
 * Checks that a TaskPool's five worker threads end once the pool is unreachable. Live threads are
 * counted by the workers' thread name, relative to the count before the test.
 */
package app.view.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The image adapters' pool of loading threads. */
public class TaskPoolTest {

	@Test
	public void thePoolOfADiscardedAdapterEndsItsThreads() throws Exception {
		int before = workers();
		CountDownLatch ran = new CountDownLatch(1);
		// The pool is never stored, so once the task has run only the workers' weak references
		// point at it.
		new TaskPool(5).submit(ran::countDown);
		assertTrue(ran.await(10, TimeUnit.SECONDS));
		assertEquals(before + 5, workers());
		// An idle worker wakes every second to check its pool, so collection is retried for up to
		// about ten seconds.
		for (int i = 0; i < 100 && workers() > before; i++) {
			System.gc();
			Thread.sleep(100);
		}
		assertEquals(before, workers());
	}

	static int workers() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if ("TaskPool-worker".equals(thread.getName()) && thread.isAlive())
				count++;
		return count;
	}
}
