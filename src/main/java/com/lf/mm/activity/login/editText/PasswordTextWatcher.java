/*
 * TextWatcher that passes each finished edit, together with the field it was built for, to the
 * static PasswordCheckEditText.checkPassword; the other two hooks do nothing.
 */
package com.lf.mm.activity.login.editText;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the password field after every change.
 */
final class PasswordTextWatcher implements TextWatcher {
	/**
	 * The field handed to checkPassword as its first argument on every change.
	 */
	private final PasswordCheckEditText text;

	PasswordTextWatcher(PasswordCheckEditText text) {
		this.text = text;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		PasswordCheckEditText.checkPassword(text, s);
	}
}
