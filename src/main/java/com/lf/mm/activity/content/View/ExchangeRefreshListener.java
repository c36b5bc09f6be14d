/*
 * Lets ExchangePageView's request-fail view retry by forwarding its refresh request to
 * refreshData, which does nothing once the list has loaded.
 */
package com.lf.mm.activity.content.View;

import com.lf.mm.view.tools.DataRefreshable;

final class ExchangeRefreshListener
    implements DataRefreshable
{
    private ExchangePageView owner;
    
    ExchangeRefreshListener(ExchangePageView exchangepageview)
    {
        owner = exchangepageview;
    }
    
    @Override
    public final void refreshDatas()
    {
        owner.refreshData();
    }
}
