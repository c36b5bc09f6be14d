/*
 * Top-up phone field that keeps every rule of PhoneCheckEditText and only adds isInputValid, a
 * forward to isValid that matches the other exchange fields.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number of the phone to top up, checked like the login phone number.
 */
public class ExchangePhoneCheckEditText extends PhoneCheckEditText {
	public ExchangePhoneCheckEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Checks the number, says what is wrong with it, and tells whether it is right. */
	public boolean isInputValid() {
		return isValid();
	}
}
