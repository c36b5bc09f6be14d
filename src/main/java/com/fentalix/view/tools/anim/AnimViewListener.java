/*
 * Callback a host implements to redraw after each animation frame.
 */
package com.fentalix.view.tools.anim;

/**
 * Told by the view after each frame update, so that the host can redraw.
 */
public interface AnimViewListener {

	void onFrame();
}
