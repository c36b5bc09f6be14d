/*
 * Holds the four strings shown in the exchange confirmation dialog. All start null and are set
 * through plain setters. The dialog skips productName and extra when they are empty, and always
 * prints amount and account.
 */
package com.lf.mm.activity.content.exchange;

/**
 * What the user is about to exchange to an account (QQ coins, phone top-up): shown in
 * AccountExchangeDialog for confirmation.
 */
public class AccountExchangeInfo {
	private String productName;
	private String amount;
	private String extra;
	private String account;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
