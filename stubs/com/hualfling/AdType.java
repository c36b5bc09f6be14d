// Stand-in for the DianLe (点乐) offer-wall SDK (repackaged as com.hualfling): the kinds of ad list.
package com.hualfling;

public enum AdType {
	ADLIST, ADSIGNTASKLIST, ADTIMETASKLIST, ADINSTALLTASKLIST
}
