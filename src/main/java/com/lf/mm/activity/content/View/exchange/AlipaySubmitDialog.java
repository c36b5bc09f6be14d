/*
 * Confirmation dialog for an Alipay exchange. On confirm it shows the fragment's wait dialog and
 * sends an order built from the fragment's current fields, and AlipaySubmitCallback receives the
 * result. onCancelClick is overridden empty without calling the superclass.
 */
package com.lf.mm.activity.content.View.exchange;

import android.content.Context;
import android.view.View;

import com.lf.mm.activity.content.exchange.AlipayExchangeDialog;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.ExchangeManager;

final class AlipaySubmitDialog extends AlipayExchangeDialog {

    AlipayExchangeFragment fragment;
    
    AlipaySubmitDialog (AlipayExchangeFragment aeFragment, Context context) {  
        super(context); 
        fragment = aeFragment;
    }

    @Override
    public void onCancelClick(View v) {       
    }

    @Override
    public void onConfirmClick(View view) {
        super.onConfirmClick (view) ;
        // Shown before the request so that either callback path can hide it.
        fragment.waitDialog.showLoading();
    	String userName = UserManager.getInstance(fragment.getActivity ()).getUser().getUserId();
    	ResultCallback callback = new AlipaySubmitCallback (this);
    	// Sends the user id, exchangeId, the selected item id, the account text, the name text and
    	// the constant 1. selectedItem is non-null here because submit opens this dialog only
    	// after updateSubmitButton has set it.
    	ExchangeManager.getInstance(fragment.getActivity ()).submitAlipayOrder (userName, fragment.exchangeId,  fragment.selectedItem.getId (),
                fragment.accountInput.getText().toString(), fragment.nameInput.getText ().toString (), 1, callback);
    }
}
