package com.lf.mm.control.account;

import java.util.HashMap;

/**
 * 描述：省市区数据加载完成的回调（主线程）
 */
public interface AddressDataListener {

	/**
	 * @param provinceCities 省名 -> 市名列表
	 * @param areas 省名+市名 -> “区名+区号”列表
	 */
	void loadCityListsOver(HashMap provinceCities, HashMap areas);
}
