/*
 * Click handler that starts InviteFriendActivity from the task list adapter's context. Each click
 * builds a new intent with no flags or extras.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.InviteFriendActivity;

final class InviteFriendClickListener implements View.OnClickListener {
    private TaskListAdapter adapter;

    InviteFriendClickListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public final void onClick(View v) {
        Intent taskInt = new Intent(adapter.context, InviteFriendActivity.class);
        adapter.context.startActivity(taskInt);
    }
}
