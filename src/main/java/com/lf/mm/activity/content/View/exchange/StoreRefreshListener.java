/*
 * Retry action for StoreExchangeFragment's fail view. It hides that view and asks the host
 * activity to request data again, passing "3".
 */
package com.lf.mm.activity.content.View.exchange;

import android.view.View;

import com.lf.mm.view.tools.DataRefreshable;

final class StoreRefreshListener implements DataRefreshable {
    
    private StoreExchangeFragment fragment; 
    
    StoreRefreshListener (StoreExchangeFragment weFragment) {
        this.fragment = weFragment;
    }
    
    @Override
    public void refreshDatas() {
        fragment.failView.setVisibility (View.GONE);  
        fragment.host.requestData ("3");
    }

}
