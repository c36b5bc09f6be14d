/*
 * Callback with one method, called by RequestFailView on every tap; it takes no argument and
 * returns nothing.
 */
package com.lf.mm.view.tools;

/**
 * Retry callback of RequestFailView: reloads the data whose request failed.
 */
public interface DataRefreshable {
	void refreshDatas();
}
