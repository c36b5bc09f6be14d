/*
 * Click handler that starts QQWXLoginActivity from the task list adapter's context with no extras.
 * LoginBindPhoneClickListener starts the same activity but adds a "jump" extra.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.QQWXLoginActivity;

final class LoginClickListener implements View.OnClickListener {
    private TaskListAdapter adapter;

    LoginClickListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public final void onClick(View v) {
        Intent loginIntent = new Intent(adapter.context, QQWXLoginActivity.class);
        adapter.context.startActivity(loginIntent);
    }
}
