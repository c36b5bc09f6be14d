/*
 * Runnable that carries both region maps so they reach the listener together in one call; run does
 * nothing when no listener was given.
 */
package com.lf.mm.control.account;

import java.util.HashMap;

/**
 * 描述：在主线程交付省市区数据
 */
final class AddressDataResult implements Runnable {

	private final AddressManager manager;
	private final AddressDataListener listener;
	private final HashMap provinces;
	private final HashMap areas;

	AddressDataResult(AddressManager manager, AddressDataListener listener, HashMap provinces, HashMap areas) {
		this.manager = manager;
		this.listener = listener;
		this.provinces = provinces;
		this.areas = areas;
	}

	@Override
	public void run() {
		if (listener != null)
			listener.loadCityListsOver(provinces, areas);
	}
}
