/*
 * Click handler that opens BindInvitationCodeActivity only for a user whose user info has a
 * non-empty id. Any other user gets the not-logged-in string shown through the adapter's toaster.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.BindInvitationCodeActivity;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.fentalix.tool.R;

import app.view.tools.Toaster;

final class InvitationCodeClickListener implements View.OnClickListener {
    private TaskListAdapter adapter;

    InvitationCodeClickListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public final void onClick(View v) {
        UserManager userMgr = 
        	UserManager.getInstance(adapter.context);
        UserInfo userInfo = userMgr.getUserInfo();

        // A null user info, a null id or an empty id all count as not logged in. The equals check
        // comes last, so it never runs on a null id.
        if (userInfo != null
                && userInfo.getUserId() != null
                && !userInfo.getUserId().equals("")) {
            Intent codeInt = new Intent(adapter.context,
                    BindInvitationCodeActivity.class);
            adapter.context.startActivity(codeInt);
        } else {
            Toaster tFap = adapter.loader;
            Context mc = adapter.context;
            String string = adapter.context.getString(R.string(
                    adapter.context, "ssmm_userinfo_unlogin"));
            tFap.show(mc, string, 0);
        }
    }
}
