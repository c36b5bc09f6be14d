// Stand-in for the XListView widget (pull-to-refresh ListView, its names obfuscated in the app): the
// listener of an XListView.
package me.maxwin.view;

public interface b {

	/** The list was pulled down to refresh, or a refresh was started with XListView.b(). */
	void b();
}
