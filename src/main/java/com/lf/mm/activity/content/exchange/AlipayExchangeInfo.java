/*
 * Extends AccountExchangeInfo with the three strings AlipayExchangeDialog appends: the real name,
 * and the fee and fee note, which appear only when non-empty.
 */
package com.lf.mm.activity.content.exchange;

/**
 * An Alipay cash exchange: the account data plus the account's real name and the fee, if any.
 */
public class AlipayExchangeInfo extends AccountExchangeInfo {
	private String realName;
	private String fee;
	private String feeNote;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFeeNote() {
		return feeNote;
	}

	public void setFeeNote(String feeNote) {
		this.feeNote = feeNote;
	}
}
