/*
 * Chooses which queued image load to drop before a new task is queued. A queued load with the same
 * key is chosen first; otherwise the oldest task is chosen once the queue is full.
 */
package app.view.tools;

import java.util.List;

/**
 * Keeps an adapter's image queue short while its list scrolls. Called with the queue locked,
 * before a new task is added: it names the queued task to drop, or null.
 */
final class LoadScheduler {

	/** Queued loads beyond this many are old rows scrolled away; the oldest goes. */
	private static final int MAX_QUEUED = 20;

	private AsyncImageAdapter adapter;

	LoadScheduler(AsyncImageAdapter adapter) {
		this.adapter = adapter;
	}

	Runnable pick(List queue, Runnable incoming) {
		if (incoming instanceof ImageLoadTask) {
			String key = ((ImageLoadTask) incoming).key;
			for (Object queued : queue) {
				// A null key never matches, so a task without a key is never treated as a
				// duplicate.
				if (queued instanceof ImageLoadTask && key != null && key.equals(((ImageLoadTask) queued).key))
					return (Runnable) queued;
			}
		}
		// This check runs after the duplicate search. At 20 queued tasks a duplicate is dropped
		// rather than the head, and in both cases the queue stays at 20 once the caller drops the
		// named task and adds the new one.
		if (queue.size() >= MAX_QUEUED)
			return (Runnable) queue.get(0);
		return null;
	}
}
