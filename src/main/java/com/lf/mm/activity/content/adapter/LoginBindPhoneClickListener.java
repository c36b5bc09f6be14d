/*
 * Click handler that starts QQWXLoginActivity with the string extra "jump" set to
 * "BindPhoneActivity". LoginClickListener starts the same activity without that extra.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.QQWXLoginActivity;

final class LoginBindPhoneClickListener implements View.OnClickListener {
    private TaskListAdapter adapter;

    LoginBindPhoneClickListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public final void onClick(View v) {
        Intent loginIntent = new Intent(adapter.context, QQWXLoginActivity.class);
        loginIntent.putExtra("jump", "BindPhoneActivity");
        adapter.context.startActivity(loginIntent);
    }
}
