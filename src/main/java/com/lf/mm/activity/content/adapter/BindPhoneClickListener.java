/*
 * Click handler that starts BindPhoneActivity from the context of the task list adapter it was
 * built with. It adds no flags or extras and keeps no other state.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.BindPhoneActivity;

final class BindPhoneClickListener implements View.OnClickListener {
    private TaskListAdapter adapter;

    BindPhoneClickListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent loginIntent = new Intent(adapter.context, BindPhoneActivity.class);
        adapter.context.startActivity(loginIntent);
    }
}
