/*
 * Mobile-number field with two tiers of rules: refuseTyping only limits characters and length,
 * while checkInput, reached through isValid, demands the full pattern.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Mainland mobile number: up to 11 digits while typing; complete when it is 1 followed by 10 digits.
 */
public class PhoneCheckEditText extends CheckEditText {
	public PhoneCheckEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Checks the number, says what is wrong with it, and tells whether it is right. */
	public boolean isValid() {
		return validate();
	}

	@Override
	String refuseTyping(String text) {
		if (!text.matches("\\d*")) {
			return "\u624b\u673a\u53f7\u53ea\u80fd\u662f\u6570\u5b57";
		}
		return text.length() > 11 ? "\u624b\u673a\u53f7\u4e3a11\u4f4d\u6570\u5b57" : null;
	}

	@Override
	String checkInput(String text) {
		// Example: 1234567890 passes refuseTyping, since it is ten digits, but fails here;
		// 12345678901 passes both.
		return text.matches("1\\d{10}") ? null : "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7";
	}

	@Override
	String emptyMessage() {
		return "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a";
	}
}
