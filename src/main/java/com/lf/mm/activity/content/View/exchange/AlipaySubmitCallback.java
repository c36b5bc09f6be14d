/*
 * Receives the outcome of submitAlipayOrder for AlipaySubmitDialog and updates its
 * AlipayExchangeFragment unless the fragment's destroyed flag is set. A failure hides the wait
 * dialog and toasts the message. A success records an analytics event, hides the wait dialog and
 * starts ExchangeSuccessActivity.
 */
package com.lf.mm.activity.content.View.exchange;

import android.content.Intent;
import android.widget.Toast;

import com.lf.mm.activity.content.exchange.ExchangeSuccessActivity;
import com.lf.mm.control.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

final class AlipaySubmitCallback implements ResultCallback {

    private AlipaySubmitDialog dialog;
    
    AlipaySubmitCallback (AlipaySubmitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int status, String msg) {       
        if (!dialog.fragment.destroyed) {
            dialog.fragment.waitDialog.hideLoading();
            // Concatenating with "" turns a null msg into the text "null".
            Toast.makeText(dialog.fragment.getActivity (), "" + msg, Toast.LENGTH_SHORT).show ();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (!dialog.fragment.destroyed) {
        	// exchangeId and the selected item's id are joined with no separator: "ab" and "3"
        	// give "type 6_id ab3".
        	MobclickAgent.onEvent(dialog.fragment.getActivity (), "convert_croduct_accomplish" , "type 6_id "+ dialog.fragment.exchangeId +""+ dialog.fragment.selectedItem.getId());
            dialog.fragment.waitDialog.hideLoading ();
            Intent intent = new Intent (dialog.fragment.getActivity (), ExchangeSuccessActivity.class);
            dialog.fragment.getActivity ().startActivity (intent);
        }
    }
   
}
