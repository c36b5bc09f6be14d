// Stand-in for the Waps (万普) offer-wall SDK (repackaged as com.lfwx.tools): told when the offer
// wall closes.
package com.lfwx.tools;

public interface AppListener {

	void onOffersClose();
}
