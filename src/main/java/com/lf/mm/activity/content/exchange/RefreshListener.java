/*
 * Retry action for the history fail view. It calls loadPage, which continues after the records
 * already loaded.
 */
package com.lf.mm.activity.content.exchange;

import com.lf.mm.view.tools.DataRefreshable;

final class RefreshListener
  implements DataRefreshable
{
  private ExchangeHistory history;

  RefreshListener(ExchangeHistory h)
  {
    this.history = h;
  }

  public final void refreshDatas() {
    this.history.loadPage();
  }
}
