/*
 * Runnable that passes one item and its full cache key to the adapter's fetchImage when a worker
 * runs it.
 */
package app.view.tools;

/**
 * Asks the adapter for one item's image; key is the full cache key (the item's key, with
 * "_" and the suffix when there is one).
 */
final class ImageLoadTask implements Runnable {

	private AsyncImageAdapter adapter;
	private Object item;
	/**
	 * Package-visible so that LoadScheduler can compare queued loads by key.
	 */
	final String key;

	ImageLoadTask(AsyncImageAdapter adapter, Object item, String key) {
		this.adapter = adapter;
		this.item = item;
		this.key = key;
	}

	@Override
	public void run() {
		adapter.fetchImage(item, key);
	}
}
