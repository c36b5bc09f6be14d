/*
 * Opens TomorryTaskActivity from the NewTaskListActivity it was built with whenever the view it is
 * attached to is clicked.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.view.View;

final class NewTaskListTomorrowListener implements View.OnClickListener {

    /**
     * The hosting activity, used both as the Intent's context and to start the new screen.
     */
    private NewTaskListActivity activity;
    
    NewTaskListTomorrowListener(NewTaskListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    	Intent nt = new Intent(this.activity, TomorryTaskActivity.class);
		this.activity.startActivity(nt);
    }
}
