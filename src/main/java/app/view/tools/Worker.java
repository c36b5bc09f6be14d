/*
 * Pulls tasks from the head of the pool's shared list, blocking on that list's monitor while it is
 * empty, and runs each task outside the lock.
 */
package app.view.tools;

import java.util.List;

/**
 * One thread of a TaskPool: takes the first task of the pool's queue, waiting while it is
 * empty, and runs it outside the lock. It runs as long as the app.
 */
final class Worker extends Thread {

	private TaskPool pool;

	Worker(TaskPool pool, byte unused) {
		super("TaskPool-worker");
		this.pool = pool;
		// As a daemon thread, it does not keep the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		List queue = pool.taskQueue;
		while (true) {
			Runnable task;
			synchronized (queue) {
				// A loop rather than a single wait, because another worker may take the task first
				// or the wait may wake spuriously.
				while (queue.isEmpty()) {
					try {
						// Producers must notify on this same list after adding a task, or the
						// worker keeps sleeping.
						queue.wait();
					} catch (InterruptedException e) {
						// An interrupt ends this worker for good.
						return;
					}
				}
				task = (Runnable) queue.remove(0);
			}
			try {
				task.run();
			} catch (RuntimeException e) {
				// One failing task must not stop the worker.
				e.printStackTrace();
			}
		}
	}
}
