package com.lf.mm.activity.content.exchange;

import android.os.Message;

import com.lf.mm.control.callback.ResultCallback;

import java.util.List;

final class FirstPageCallback
  implements ResultCallback
{
  private ExchangeHistory history;

  FirstPageCallback(ExchangeHistory h)
  {
    this.history = h;
  }

  /**
   * A toast is shown and the pull-to-refresh state ends. The list and pageNo stay as they are.
   */
  public final void onFailure(int paramInt, String paramString) {
    this.history.toastHelper.show(this.history, paramString, 1);
    this.history.listView.onRefreshComplete();
  }

  public final void onSuccess(Object paramObject) {
    List localList = (List)paramObject;
    // Resets pageNo to idle and posts message 2, which makes the handler replace the whole list
    // with this page.
    this.history.pageNo = -1;
    Message localMessage = this.history.handler.obtainMessage();
    localMessage.what = 2;
    localMessage.obj = localList;
    this.history.handler.sendMessage(localMessage);
  }
}
