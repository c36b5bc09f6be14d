/*
 * Keeps no state of its own; it writes into the fragment's adapter and button.
 */
package com.lf.mm.activity.content.View.exchange;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped top-up denomination and updates the confirm button.
 */
final class OptionItemClickListener implements AdapterView.OnItemClickListener {
	private final ExchangeTelchargeFragment fragment;

	OptionItemClickListener(ExchangeTelchargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter gets the new position first, so the button refresh runs with the new
		// selection already in place.
		fragment.optionAdapter.setSelectedPosition(position);
		fragment.refreshSureButton();
	}
}
