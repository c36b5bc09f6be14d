package app.view.tools;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One thread of a TaskPool: takes the first task of the pool's queue, waiting while it is
 * empty, and runs it outside the lock. It ends once the queue is empty and the pool's owner has
 * let the pool go, so a discarded adapter takes its workers with it.
 */
final class Worker extends Thread {

	private WeakReference<TaskPool> pool;
	private List queue;

	Worker(TaskPool pool, byte unused) {
		super("TaskPool-worker");
		this.pool = new WeakReference<TaskPool>(pool);
		this.queue = pool.taskQueue;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			Runnable task;
			synchronized (queue) {
				while (queue.isEmpty()) {
					if (pool.get() == null)
						return;
					try {
						queue.wait(1000);
					} catch (InterruptedException e) {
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
			// the finished task holds the adapter, which holds the pool
			task = null;
		}
	}
}
