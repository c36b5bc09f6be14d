/*
 * Digit-only field with no completion check; unlike the other fields, it gives null instead of a
 * message for empty text.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Invitation code: digits only.
 */
public class NumberEditText extends CheckEditText {
	public NumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	String refuseTyping(String text) {
		// \d* also matches the empty string and only ASCII digits, so clearing the field is never
		// refused here.
		return text.matches("\\d*") ? null : "\u6536\u5f92\u7801\u53ea\u80fd\u662f\u6570\u5b57";
	}

	@Override
	String checkInput(String text) {
		return null;
	}

	@Override
	String emptyMessage() {
		return null;
	}
}
