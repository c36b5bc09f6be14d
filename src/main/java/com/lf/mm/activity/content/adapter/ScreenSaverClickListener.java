/*
 * Click handler that makes TaskControlManager select its current task and load the cover image,
 * then starts MMScreenSaverActivity. Both manager calls run before the activity start on every
 * click.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.MMScreenSaverActivity;
import com.lf.mm.control.TaskControlManager;

final class ScreenSaverClickListener implements View.OnClickListener {
    private TaskListAdapter adapter;

    ScreenSaverClickListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        TaskControlManager mgr = TaskControlManager.getInstance(adapter.context);
        mgr.selectCurrentTask();

        TaskControlManager taskMgr = TaskControlManager.getInstance(adapter.context);
        taskMgr.loadCoverImage();

        Intent i = new Intent(adapter.context, MMScreenSaverActivity.class);
        adapter.context.startActivity(i);
    }
}
