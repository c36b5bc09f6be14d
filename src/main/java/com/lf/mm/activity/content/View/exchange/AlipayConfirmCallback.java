/*
 * Handles the result of the account order sent by AlipayConfirmDialog, reaching its state through
 * dialog.fragment.telchargeFragment. Both outcomes do nothing once that fragment's destroyed flag
 * is set. Otherwise a failure hides the wait dialog and toasts the message, and a success records
 * an analytics event, hides the wait dialog and opens ExchangeSuccessActivity.
 */
package com.lf.mm.activity.content.View.exchange;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.activity.content.exchange.ExchangeSuccessActivity;
import com.lf.mm.control.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

final class AlipayConfirmCallback implements ResultCallback {

    private AlipayConfirmDialog dialog;
    
    AlipayConfirmCallback (AlipayConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int status, String msg) {       
        // Once the view has been destroyed, this check keeps the callback from touching its wait
        // dialog and activity.
        if (!dialog.fragment.telchargeFragment.destroyed) {
            dialog.fragment.telchargeFragment.waitDialog.hideLoading();
            // Concatenating with "" turns a null msg into the text "null" instead of passing null
            // to makeText.
            Toast.makeText(dialog.fragment.telchargeFragment.getActivity (), "" + msg, Toast.LENGTH_SHORT).show ();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (!dialog.fragment.telchargeFragment.destroyed) {
        	// The label joins phoneNumber and the option id with no separator: phoneNumber "123"
        	// and id "9" give "type 5_id 1239".
        	MobclickAgent.onEvent(dialog.fragment.telchargeFragment.getActivity (), "convert_croduct_accomplish" , "type 5_id "+ dialog.fragment.telchargeFragment.phoneNumber +""+ dialog.fragment.telchargeFragment.selectedOption.getId());
            dialog.fragment.telchargeFragment.waitDialog.hideLoading ();
            Intent intent = new Intent (dialog.fragment.telchargeFragment.getActivity (), ExchangeSuccessActivity.class);
            dialog.fragment.telchargeFragment.getActivity ().startActivity (intent);
        }
    }
   
}
