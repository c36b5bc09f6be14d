/*
 * Runs a fresh update check through a new ApkUpdateManager, created with the NewTaskListActivity,
 * each time the attached view is clicked.
 */
package com.lf.mm.activity.content;

import android.view.View;

import com.lf.mm.control.ApkUpdateManager;

final class ReloadCallback implements View.OnClickListener {
    
    private NewTaskListActivity activity;
    
    ReloadCallback(NewTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new manager is built per click, so no update state carries over between clicks.
        new ApkUpdateManager(this.activity).checkUpdate();
    }
}
