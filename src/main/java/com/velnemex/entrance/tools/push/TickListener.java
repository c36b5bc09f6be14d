/*
 * Two callbacks with no arguments: one for each tick and one for a reset.
 */
package com.velnemex.entrance.tools.push;

/**
 * Told by TickManager of every minute tick, and of a reset.
 */
public interface TickListener {
	void onTick();

	void onReset();
}
