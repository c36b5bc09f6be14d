/*
 * Confirmation dialog that, on confirm, sends an account order built from the telcharge fragment
 * held by its TelchargeSubmitListener, with AlipayConfirmCallback receiving the outcome.
 * onCancelClick is overridden empty and does not call the superclass.
 */
package com.lf.mm.activity.content.View.exchange;

import android.content.Context;
import android.view.View;

import com.lf.mm.activity.content.exchange.AccountExchangeDialog;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.ExchangeManager;

final class AlipayConfirmDialog extends AccountExchangeDialog {
    TelchargeSubmitListener fragment;
    
    AlipayConfirmDialog (TelchargeSubmitListener alipayFragment, Context context) {  
        super(context); 
        this.fragment = alipayFragment;
    }

    @Override
    public void onCancelClick(View v) {       
    }

    @Override
    public void onConfirmClick(View view) {
        // The base handler runs first. The wait dialog is then shown before the request, so the
        // callback's hideLoading matches this showLoading.
        super.onConfirmClick (view) ;
        fragment.telchargeFragment.waitDialog.showLoading ();
    	String userName = UserManager.getInstance(fragment.telchargeFragment.getActivity ()).getUser().getUserId();
    	ResultCallback callback = new AlipayConfirmCallback (this);
    	// Sends the user id, phoneNumber, the selected option id, the phoneEdit text and the
    	// constant 1. selectedOption must be non-null here or getId throws.
    	ExchangeManager.getInstance(fragment.telchargeFragment.getActivity ()).submitAccountOrder (userName, fragment.telchargeFragment.phoneNumber,  fragment.telchargeFragment.selectedOption.getId (),
    			fragment.telchargeFragment.phoneEdit.getText().toString(), 1, callback);
    }
}
