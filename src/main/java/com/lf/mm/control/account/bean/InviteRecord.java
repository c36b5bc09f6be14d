/*
 * Reads a summary of invitation income from JSON, and any missing field defaults to 0. The values
 * cannot change after construction.
 */
package com.lf.mm.control.account.bean;

import org.json.JSONObject;

/**
 * 描述：收徒收益汇总：每个徒弟的奖励 price、徒弟数 count、徒弟带来的收益 value 和余额 balance
 */
public class InviteRecord {

	private double price;
	private int count;
	private double value;
	private double balance;

	public InviteRecord(JSONObject json) {
		price = json.optDouble("price", 0);
		count = json.optInt("count", 0);
		value = json.optDouble("value", 0);
		balance = json.optDouble("balance", 0);
	}

	public double getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}

	public double getValue() {
		return value;
	}

	public double getBalance() {
		return balance;
	}
}
