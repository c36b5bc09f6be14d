/*
 * Confirmation dialog for a QQ exchange. On confirm it shows the fragment's wait dialog and sends
 * an account order from the fragment's state, and QqSubmitCallback handles the reply.
 * onCancelClick is overridden empty without calling the superclass.
 */
package com.lf.mm.activity.content.View.exchange;

import android.content.Context;
import android.view.View;

import com.lf.mm.activity.content.exchange.AccountExchangeDialog;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.ExchangeManager;

final class QqSubmitDialog extends AccountExchangeDialog {

    QqExchangeFragment fragment;
    
    QqSubmitDialog (QqExchangeFragment qeFragment, Context context) {  
        super(context); 
        fragment = qeFragment;
    }

    @Override
    public void onCancelClick(View v) {       
    }

    @Override
    public void onConfirmClick(View view) {
        super.onConfirmClick (view) ;
        // The wait dialog is shown before sending so that both callback paths can hide it.
        fragment.waitDialog.showLoading();
    	String userName = UserManager.getInstance(fragment.getActivity ()).getUser().getUserId();
    	ResultCallback callback = new QqSubmitCallback (this);
    	// Sends the user id, exchangeId, the selected option id, the QQ text and the constant 1.
    	// selectedOption is set because submit only opens this dialog once canSubmit is true.
    	ExchangeManager.getInstance(fragment.getActivity ()).submitAccountOrder (userName, fragment.exchangeId,  fragment.selectedOption.getId (),
    			fragment.accountInput.getText().toString(), 1, callback);
    }
}
