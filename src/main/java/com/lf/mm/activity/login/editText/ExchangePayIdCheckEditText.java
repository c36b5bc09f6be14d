/*
 * Checks a payout account field: while typing it refuses any whitespace and more than 50
 * characters, and the full check accepts either an 11-digit mobile number or an e-mail-shaped
 * text.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Alipay account: a mobile number or an e-mail address, without spaces.
 */
public class ExchangePayIdCheckEditText extends CheckEditText {
	public ExchangePayIdCheckEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Checks the account, says what is wrong with it, and tells whether it is right. */
	public boolean isInputValid() {
		return validate();
	}

	@Override
	String refuseTyping(String text) {
		// Any whitespace anywhere, including a tab or line break, gets the first message before
		// the length is looked at.
		if (text.matches(".*\\s.*")) {
			return "\u652f\u4ed8\u5b9d\u8d26\u53f7\u4e0d\u80fd\u542b\u7a7a\u683c";
		}
		return text.length() > 50 ? "\u652f\u4ed8\u5b9d\u8d26\u53f7\u592a\u957f" : null;
	}

	@Override
	String checkInput(String text) {
		// Either form is enough: 12345678901 passes the first pattern, while the second needs at
		// least one dot-separated label after the @, so a domain with no dot fails.
		if (text.matches("1\\d{10}") || text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			return null;
		}
		return "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u652f\u4ed8\u5b9d\u8d26\u53f7\uff08\u624b\u673a\u53f7\u6216\u90ae\u7bb1\uff09";
	}

	@Override
	String emptyMessage() {
		return "\u652f\u4ed8\u5b9d\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a";
	}
}
