/*
 * Callback with no arguments that a grid calls when one of its items is tapped.
 */
package app.view.tools;

/**
 * Told when an item of a HorizontalDoubleGridView is tapped.
 */
public interface GridItemListener {
	void onItemClick();
}
