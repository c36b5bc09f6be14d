/*
 * Runnable that, when run, cancels the Toaster it was built with.
 */
package app.view.tools;

final class HideToastTask implements Runnable {

	private Toaster toaster;

	HideToastTask(Toaster toaster) {
		this.toaster = toaster;
	}

	@Override
	public void run() {
		toaster.cancel();
	}
}
