/*
 * Posted by ExchangePageView.loadExchangeData for the store tab, it hands the page's already
 * fetched exchange list to the store fragment on the handler's thread.
 */
package com.lf.mm.activity.content.View;

final class ExchangeLoadRunnable implements Runnable
{
    private ExchangePageView owner;
    
    ExchangeLoadRunnable(ExchangePageView exchangepageview)
    {
        owner = exchangepageview;
    }
    
    @Override
    public final void run()
    {
        owner.storeFragment.showItems(owner.context, owner.exchangeItems);
    }
}
