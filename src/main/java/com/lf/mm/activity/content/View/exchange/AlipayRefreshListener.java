/*
 * Retry action for AlipayExchangeFragment's fail view. It hides that view and asks the host
 * activity to request data again, passing "6".
 */
package com.lf.mm.activity.content.View.exchange;

import android.view.View;

import com.lf.mm.view.tools.DataRefreshable;

final class AlipayRefreshListener implements DataRefreshable {
    
    private AlipayExchangeFragment fragment; 
    
    AlipayRefreshListener (AlipayExchangeFragment qeFragment) {
        this.fragment = qeFragment;
    }
    
    @Override
    public void refreshDatas() {
        fragment.failView.setVisibility (View.GONE);       
        fragment.host.requestData ("6");
    }
}
