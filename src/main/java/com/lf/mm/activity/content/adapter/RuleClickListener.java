/*
 * Opens the income rule page in WebActivity when the rules row of the friend list is tapped.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lf.mm.activity.content.help.RuleInfo;
import com.lf.mm.control.money.PushBean;
import com.lf.view.tools.activity.WebActivity;

final class RuleClickListener implements View.OnClickListener {
  private FriendListAdapter adapter;

  RuleClickListener(FriendListAdapter friendListAdapter) {
    this.adapter = friendListAdapter;
  }

  @Override
  public final void onClick(View v) {
            // Takes the third entry of the apprentice help items, so the list must hold at least
            // three entries or get throws.
            RuleInfo localRuleInfo = (RuleInfo)PushBean.loadApprenticeHelpItems(this.adapter.context).get(2);
        Intent localIntent = new Intent();
        Bundle localBundle = new Bundle();
        localBundle.putString("title", "规则详情");
        // WebActivity receives the page title and the rule URL as the "title" and "showUri"
        // extras.
        localBundle.putString("showUri", localRuleInfo.getUrl());
        localIntent.putExtras(localBundle);
        localIntent.setClass(this.adapter.context, WebActivity.class);
    this.adapter.context.startActivity(localIntent);

  }
}
