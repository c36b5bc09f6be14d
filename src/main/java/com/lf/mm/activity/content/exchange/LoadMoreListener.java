/*
 * Handles pull-to-refresh. It sets pageNo to 0 to mark a request as running and asks for page
 * index 0 of 100 records. FirstPageCallback then replaces the list with that result.
 */
package com.lf.mm.activity.content.exchange;

import com.lf.mm.control.shop.ExchangeController;
import com.lf.mm.view.tools.OnRefreshListener;

final class LoadMoreListener
  implements OnRefreshListener
{
  private ExchangeHistory history;

  LoadMoreListener(ExchangeHistory h)
  {
    this.history = h;
  }

  // Reloads the first page unless a request is already running
  public final void refresh() {
    if (this.history.pageNo <= 0) {
      this.history.pageNo = 0;
      ExchangeController.getInstance(this.history).requestExchangeHistory(this.history.pageNo, 100, new FirstPageCallback(this.history));
    }
  }
}
