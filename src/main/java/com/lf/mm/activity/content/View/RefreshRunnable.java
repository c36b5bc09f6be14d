/*
 * Runs the delayed end of a MainPageView refresh cycle, posted by onRefreshComplete when a cycle
 * finished within a second; it repeats that method's closing steps on the page's shared flags.
 */
package com.lf.mm.activity.content.View;

import android.widget.Toast;

final class RefreshRunnable implements Runnable
{
    private MainPageView pageHost;
    
    RefreshRunnable(MainPageView mainpageview)
    {
        pageHost = mainpageview;
    }
    
    @Override
    public final void run()
    {
        pageHost.refreshCallback.onRefreshFinished();
        pageHost.loading = false;
        if (!pageHost.firstLoad)
        {
            Toast.makeText(pageHost.context, "刷新完成", 0).show();
        }
        pageHost.firstLoad = false;
        if (pageHost.pendingRefresh)
        {
            pageHost.pendingRefresh = false;
            pageHost.refreshAll();
        }
    }
}
