/*
 * Retry handler of the phone top-up page: it hides the failure view, then asks the host through
 * DataRequestListener to reload tab "5".
 */
package com.lf.mm.activity.content.View.exchange;

import android.view.View;

import com.lf.mm.view.tools.DataRefreshable;

final class TelchargeRefreshListener implements DataRefreshable {

    private ExchangeTelchargeFragment fragment; 
    
    TelchargeRefreshListener (ExchangeTelchargeFragment etFragment) {
        this.fragment = etFragment;
    }

    @Override
    public void refreshDatas() {
        fragment.failView.setVisibility (View.GONE);
        fragment.hostCallback.requestData("5");
    }

}
