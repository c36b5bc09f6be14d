/*
 * Adds Alipay lines after the common ones: the real name always, and the fee and fee note only
 * when they are non-empty. setExchangeInfo overloads rather than overrides the base method, so a
 * call made through an AccountExchangeInfo reference gets only the common lines.
 */
package com.lf.mm.activity.content.exchange;

import android.content.Context;
import android.text.TextUtils;

/**
 * Confirms an Alipay cash exchange: the account details plus the real name and the fee.
 */
public class AlipayExchangeDialog extends AccountExchangeDialog {
	public AlipayExchangeDialog(Context context) {
		super(context);
	}

	public void setExchangeInfo(AlipayExchangeInfo info) {
		super.setExchangeInfo(info);
		appendLine("\u59d3\u540d\uff1a" + info.getRealName());
		if (!TextUtils.isEmpty(info.getFee())) {
			appendLine("\u624b\u7eed\u8d39\uff1a" + info.getFee() + "\u5143");
		}
		if (!TextUtils.isEmpty(info.getFeeNote())) {
			appendLine(info.getFeeNote());
		}
	}
}
