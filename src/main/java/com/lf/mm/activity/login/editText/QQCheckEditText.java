/*
 * Number field: refuseTyping keeps it to at most 11 digits, and checkInput, reached through
 * isInputValid, needs a number of 5 to 11 digits that does not start with 0.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * QQ number: digits only; complete when it has 5 to 11 digits and does not start with 0.
 */
public class QQCheckEditText extends CheckEditText {
	public QQCheckEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Checks the number, says what is wrong with it, and tells whether it is right. */
	public boolean isInputValid() {
		return validate();
	}

	@Override
	String refuseTyping(String text) {
		if (!text.matches("\\d*")) {
			return "QQ\u53f7\u53ea\u80fd\u662f\u6570\u5b57";
		}
		// This typing limit of 11 equals the longest number the completion pattern takes, so
		// nothing that passes typing is too long for it.
		return text.length() > 11 ? "QQ\u53f7\u6700\u591a11\u4f4d" : null;
	}

	@Override
	String checkInput(String text) {
		// [1-9] followed by 4 to 10 digits makes 5 to 11 in all: 12345 passes, 01234 and 1234
		// fail.
		return text.matches("[1-9]\\d{4,10}") ? null : "\u8bf7\u8f93\u5165\u6b63\u786e\u7684QQ\u53f7";
	}

	@Override
	String emptyMessage() {
		return "QQ\u53f7\u4e0d\u80fd\u4e3a\u7a7a";
	}
}
