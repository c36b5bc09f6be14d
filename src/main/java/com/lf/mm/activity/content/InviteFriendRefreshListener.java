/*
 * Retry action for InviteFriendActivity: removes the activity's failure view from bodyLayout, then
 * calls loadData again.
 */
package com.lf.mm.activity.content;

import com.lf.mm.view.tools.DataRefreshable;

final class InviteFriendRefreshListener implements DataRefreshable
{
  private InviteFriendActivity activity;

  InviteFriendRefreshListener(InviteFriendActivity paramInviteFriendActivity)
  {
    this.activity = paramInviteFriendActivity;
  }

  @Override
  public final void refreshDatas()
  {
    this.activity.bodyLayout.removeView(this.activity.failView);
    this.activity.loadData();
  }
}
