/*
 * Receives the results of loadPage requests. When the activity is still alive, it resets pageNo to
 * -1 so the next load may start and posts 1, 0 or 3 to HistoryHandler.
 */
package com.lf.mm.activity.content.exchange;

import android.os.Message;

import com.lf.mm.control.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class PageLoadCallback
  implements ResultCallback
{
  private ExchangeHistory history;

  PageLoadCallback(ExchangeHistory h)
  {
    this.history = h;
  }

  public final void onFailure(int paramInt, String paramString) {
    if (this.history.alive) {
      this.history.handler.sendEmptyMessage(0);
      this.history.toastHelper.show(this.history, paramString, 1);
      this.history.pageNo = -1;
    }
  }

  public final void onSuccess(Object paramObject) {
    List localList = (List)paramObject;
    if (this.history.alive) {
      this.history.pageNo = -1;
      // The no-data message is sent only when nothing was loaded before. An empty later page still
      // posts 1 and keeps the records shown.
      if (((localList == null) || (localList.size() == 0)) && (this.history.dataList.size() == 0)) {
        this.history.handler.sendEmptyMessage(3);
      }
      else
      {
        Message localMessage = this.history.handler.obtainMessage();
        localMessage.what = 1;
        // A null result becomes an empty list, so the handler's addAll always gets a list.
        localMessage.obj = (localList != null) ? localList : new ArrayList();
        this.history.handler.sendMessage(localMessage);
      }
    }
  }
}
