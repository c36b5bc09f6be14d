/*
 * FragmentActivity base that lets screens fetch views by the string name of their id through the $
 * helper.
 */
package com.fentalix.tool;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the app's screens: finds views by resource name instead of by id.
 */
public abstract class QuickActivity extends FragmentActivity {

	/**
	 * 按id名称查找view
	 * 
	 * @param idName
	 *            id的名称
	 */
	protected View $(String idName) {
		return findViewById(R.id(this, idName));
	}

}
