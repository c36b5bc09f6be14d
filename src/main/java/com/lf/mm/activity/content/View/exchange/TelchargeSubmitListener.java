/*
 * Runs three checks in order and stops at the first that fails; only the network check shows a
 * message from here. When all three pass, the confirm dialog opens.
 */
package com.lf.mm.activity.content.View.exchange;

import android.view.View;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.activity.content.exchange.AccountExchangeDialog;
import com.lf.mm.activity.content.exchange.AccountExchangeInfo;
import com.fentalix.tool.R;

/**
 * Confirm button of the phone top-up: checks the balance, the phone number and the network, then
 * asks the user to confirm the top-up in AlipayConfirmDialog.
 */
final class TelchargeSubmitListener implements View.OnClickListener {
	final ExchangeTelchargeFragment telchargeFragment;

	TelchargeSubmitListener(ExchangeTelchargeFragment fragment) {
		this.telchargeFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The balance and number checks return without showing anything from this class.
		if (!telchargeFragment.sufficientFunds) {
			return;
		}
		if (!telchargeFragment.phoneEdit.isInputValid()) {
			return;
		}
		if (!NetWorkManager.getInstance(telchargeFragment.getActivity()).isConnect()) {
			telchargeFragment.loadingHelper.show(telchargeFragment.getActivity(),
					telchargeFragment.getString(R.string(telchargeFragment.getActivity(), "web_disconnect")), 0);
			return;
		}
		// The dialog receives this listener, whose telchargeFragment field is package-visible. The
		// info below sets the account to the typed phone number and the amount to the selected
		// face value.
		AccountExchangeDialog dialog = new AlipayConfirmDialog(this, telchargeFragment.getActivity());
		AccountExchangeInfo info = new AccountExchangeInfo();
		// Product name and extra are left empty for top-ups.
		info.setProductName("");
		info.setAmount(telchargeFragment.selectedOption.getFaceValue());
		info.setExtra("");
		info.setAccount(telchargeFragment.phoneEdit.getText().toString());
		dialog.setExchangeInfo(info);
		dialog.show();
	}
}
