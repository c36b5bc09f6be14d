/*
 * Applies request results to ExchangeHistory on the handler's thread by switching on the message's
 * what code. Each code decides which of the list area, fail view and no-data view shows. The
 * contact layout is shown only after a page is appended. Code 2, the refresh result, ends the pull
 * state and rebuilds the adapter without touching the loading dialog or the view visibilities.
 */
package com.lf.mm.activity.content.exchange;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lf.mm.activity.content.adapter.ExchangeHistoryAdapter;

import java.util.List;

// Messages: 1 appends a page, 0 request failed, 3 no records, 2 replaces the list after a refresh
final class HistoryHandler extends Handler
{
  private ExchangeHistory history;

  HistoryHandler(ExchangeHistory h)
  {
    this.history = h;
  }

  public final void handleMessage(Message paramMessage) {
    if (paramMessage.what == 1) {
      this.history.loadingDialog.hideLoading();
      // The list is disabled while the records are appended and the adapter is notified, then it
      // is enabled again.
      this.history.listView.setEnabled(false);
      // Each page is added at the end, so records keep the order in which the pages arrived.
      this.history.dataList.addAll(this.history.dataList.size(), (List)paramMessage.obj);
      if (this.history.adapter != null) {
        this.history.adapter.notifyDataSetChanged();
      }
      this.history.listView.setEnabled(true);
      this.history.failView.setVisibility(View.GONE);
      this.history.noDataView.setVisibility(View.GONE);
      this.history.contactLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      if (paramMessage.what == 0) {
        this.history.loadingDialog.hideLoading();
        this.history.failView.setVisibility(View.VISIBLE);
        this.history.noDataView.setVisibility(View.GONE);
        this.history.contactLayout.setVisibility(View.GONE);
        return;
      }
      if (paramMessage.what == 3) {
        this.history.loadingDialog.hideLoading();
        this.history.failView.setVisibility(View.GONE);
        this.history.noDataView.setVisibility(View.VISIBLE);
        this.history.contactLayout.setVisibility(View.GONE);
        return;
      }
      if (paramMessage.what == 2) {
        this.history.listView.onRefreshComplete();
        // The same list object is emptied and refilled, so the adapter built next still shares it
        // with the activity.
        this.history.dataList.clear();
        this.history.dataList.addAll(this.history.dataList.size(), (List)paramMessage.obj);
        // The old adapter is detached before a fresh one is attached over the refilled list.
        this.history.listView.setAdapter(null);
        this.history.adapter = new ExchangeHistoryAdapter(this.history, 0, this.history.dataList);
        this.history.listView.setAdapter(this.history.adapter);
      }
    }
  }
}
