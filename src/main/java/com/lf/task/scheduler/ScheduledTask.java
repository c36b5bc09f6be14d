/*
 * Node in a dependency graph whose links are names, looked up at each use through
 * TaskScheduler.getInstance().getTask. Names with no matching step are skipped. start, finish and
 * fail each walk the graph on the main looper, running at once if already there and otherwise
 * posting through a shared Handler. State and name sets are guarded by the step's own lock. The
 * sets are copied under that lock before each loop, so an addNext or addPrevious on another thread
 * cannot break the iteration. Links are one-way: a finished step starts only the names in its own
 * next set.
 */
package com.lf.task.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One named step of work that depends on other steps. start() runs execute() once every
 * "previous" step has finished; until then it starts the unfinished ones, and each of them
 * starts its "next" steps when it finishes. execute() may return before the work is done: the
 * step reports finish() or fail() later. fail() calls onError() on the "next" steps. Steps run
 * on the main thread; names are resolved through TaskScheduler.
 */
public abstract class ScheduledTask {

	/** Not done: start() runs it (the state a step is set back to after a failure). */
	public static final int STATE_WAIT = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_FINISHED = 3;
	public static final int STATE_FAILED = 4;

	/**
	 * Shared Handler on the main looper, created on the first call made off the main thread, under
	 * the class lock.
	 */
	private static Handler mainHandler;

	private String name;
	private int state = STATE_WAIT;
	private final Set<String> previous = new LinkedHashSet<String>();
	private final Set<String> next = new LinkedHashSet<String>();

	public abstract void execute();

	protected abstract void onError();

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public synchronized void addNext(String name) {
		next.add(name);
	}

	public synchronized void removeNext(String name) {
		next.remove(name);
	}

	public synchronized void addPrevious(String name) {
		previous.add(name);
	}

	public synchronized void setState(int state) {
		this.state = state;
	}

	public synchronized int getState() {
		return state;
	}

	/**
	 * Runs the step now if nothing before it is left; otherwise starts the steps before it that
	 * are not already running, and this one follows when they finish.
	 */
	public void start() {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				boolean ready = true;
				// Example: previous step A is finished and B is waiting. B is started and this
				// step does not run yet. If this step is in B's next set, B's finish starts it
				// again, both are finished, and execute runs.
				for (ScheduledTask before : tasks(snapshot(previous))) {
					if (before.getState() == STATE_FINISHED)
						continue;
					ready = false;
					// A running step is left alone so it is not executed twice; a waiting or
					// failed step is started again.
					if (before.getState() != STATE_RUNNING)
						before.start();
				}
				if (ready) {
					// The state becomes RUNNING before execute, so any start reached from another
					// step during execute sees this step as running.
					setState(STATE_RUNNING);
					execute();
				}
			}
		});
	}

	/** Marks the step done and starts the steps after it. */
	public void finish() {
		// The state is set at once on the calling thread, before the next steps are started on the
		// main thread, so their readiness checks see this step as finished.
		setState(STATE_FINISHED);
		runOnMain(new Runnable() {
			@Override
			public void run() {
				for (ScheduledTask after : tasks(snapshot(next)))
					after.start();
			}
		});
	}

	/** The step failed: the steps after it are told through onError(). */
	public void fail() {
		synchronized (this) {
			// Only a running step becomes FAILED. In any other state fail leaves the state as it
			// is, but the next steps are still notified.
			if (state == STATE_RUNNING)
				state = STATE_FAILED;
		}
		runOnMain(new Runnable() {
			@Override
			public void run() {
				for (ScheduledTask after : tasks(snapshot(next)))
					after.onError();
			}
		});
	}

	/**
	 * Locked on this step so the copy matches the set even while other threads add or remove
	 * names.
	 */
	private synchronized String[] snapshot(Set<String> names) {
		return names.toArray(new String[names.size()]);
	}

	private static List<ScheduledTask> tasks(String[] names) {
		List<ScheduledTask> list = new ArrayList<ScheduledTask>();
		TaskScheduler scheduler = TaskScheduler.getInstance();
		for (String n : names) {
			ScheduledTask task = scheduler.getTask(n);
			if (task != null)
				list.add(task);
		}
		return list;
	}

	private static void runOnMain(Runnable r) {
		Looper main = Looper.getMainLooper();
		// Already on the main thread, so the walk runs inline and completes before the caller
		// returns.
		if (Looper.myLooper() == main) {
			r.run();
			return;
		}
		// The class lock stops two background threads from each creating a Handler.
		synchronized (ScheduledTask.class) {
			if (mainHandler == null)
				mainHandler = new Handler(main);
		}
		mainHandler.post(r);
	}
}
