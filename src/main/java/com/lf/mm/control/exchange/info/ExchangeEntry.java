/*
 * The type string is handed to KeyedRecord as the key, so getType and getKey return the same
 * value. exchange_id falls back to id, and a missing id reads as empty.
 */
package com.lf.mm.control.exchange.info;

import com.lf.mm.control.record.model.KeyedRecord;

import org.json.JSONObject;

/**
 * 描述：兑换页的一种兑换：类型 type（3 商品、5 话费、6 支付宝、7 Q币）也是它的键
 */
public class ExchangeEntry extends KeyedRecord {

	private String id;
	private String exchangeId;

	public ExchangeEntry(JSONObject json) {
		super(json.optString("type"));
		id = json.optString("id");
		exchangeId = json.optString("exchange_id", id);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return getKey();
	}

	public String getExchangeId() {
		return exchangeId;
	}
}
