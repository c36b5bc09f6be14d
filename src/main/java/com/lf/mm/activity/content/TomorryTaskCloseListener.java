/*
 * Click handler that closes TomorryTaskActivity, whichever view it is attached to.
 */
package com.lf.mm.activity.content;

import android.view.View;

final class TomorryTaskCloseListener implements View.OnClickListener{
	private TomorryTaskActivity activity;
	
	TomorryTaskCloseListener(TomorryTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
