/*
 * MainPageView notifies it when a refresh cycle finishes, whether it succeeded or failed.
 */
package com.lf.mm.activity.content.View;

interface RefreshCallback
{
    
    public abstract void onRefreshFinished();
}
