/*
 * Each run measures the real time since the previous run, advances the view by at most 0.1 s and
 * notifies the view's listener. It then reposts itself after 33 ms for as long as the view has a
 * handler.
 */
package com.fentalix.view.tools.anim;

import android.os.SystemClock;

/**
 * The frame loop: updates the view, tells its listener, and posts itself again.
 */
class FrameTask implements Runnable {

	/** 帧间隔毫秒数 */
	static final long FRAME_DELAY = 33;
	/** One update never advances more than this, e.g. after stop and start. */
	private static final float MAX_DELTA = 0.1f;

	private final AnimView view;
	private long lastTime = -1;

	FrameTask(AnimView view) {
		this.view = view;
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		// The first run advances the view by 0.
		float delta = lastTime < 0 ? 0 : (now - lastTime) / 1000f;
		lastTime = now;
		// Example: after a 2-second pause the view still moves on by only 0.1 s.
		view.update(Math.min(delta, MAX_DELTA));
		if (view.listener != null) {
			view.listener.onFrame();
		}
		// Without a handler the loop ends here.
		if (view.handler != null) {
			view.handler.postDelayed(this, FRAME_DELAY);
		}
	}
}
