/*
 * Subclasses implement four primitives, and the role methods map onto them: current to expanded,
 * next to compact, and both release and reset to freeing the icon. Subclasses may override the
 * role methods.
 */
package com.lf.mm.activity.content.View;

import android.view.View;

/**
 * Base of the task cards on TaskActivity. A card shows expanded as the current task or compact as
 * the next (platform) task.
 */
public abstract class ExpandBaseView {
	public abstract View getView();

	public abstract void showExpanded();

	public abstract void showCompact();

	public abstract void recycleIcon();

	public void showCurrent() {
		showExpanded();
	}

	public void showNext() {
		showCompact();
	}

	/** Frees the card's icon before the card is dropped. */
	public void release() {
		recycleIcon();
	}

	/** Frees the card's icon before the task container is rebuilt. */
	public void reset() {
		recycleIcon();
	}
}
