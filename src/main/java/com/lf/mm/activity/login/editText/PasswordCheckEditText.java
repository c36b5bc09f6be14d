/*
 * Password field limited to ASCII letters and digits. checkPassword toasts and rolls back to the
 * last accepted text when input exceeds 20 characters or has other characters, and it remembers
 * each accepted text with its length. On losing focus the field toasts for empty, short or illegal
 * content and turns color_text_6, or color_text_5 when valid. setPasswordVisible switches the
 * input type while keeping the cursor, and isPasswordVisible reads it back by exact comparison.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import app.view.tools.Toaster;

import com.fentalix.tool.R;

import java.util.regex.Pattern;

public class PasswordCheckEditText extends BaseEditText {
	String lastValidText = null;
	/**
	 * Must keep no initializer. initView assigns it during the BaseEditText constructor, before
	 * this class's field initializers run, and an initializer here would overwrite it.
	 */
	Toaster toaster;
	/**
	 * Only read when lastValidText is non-null, and checkPassword writes both together, so the
	 * starting 1 is never used as a cursor.
	 */
	int lastValidCursor = 1;
	public PasswordCheckEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A null namespace reads a plain hintText attribute from the layout. When present it
		// replaces the default hint set in initView.
		final String hintText = attrs.getAttributeValue(null, "hintText");
		if (hintText != null) {
			setHint(hintText);
		}
	}

	// 输入超长或含非法字符时提示，并恢复上一次合法的内容
	static void checkPassword(PasswordCheckEditText text, Editable editable) {
		// Null or empty input is skipped, so clearing the field shows no toast.
		if (editable != null && editable.length() != 0) {
			// Example: typing a 21st character toasts and restores the 20-character text saved
			// before, with the cursor at its end. With nothing saved yet, the field is emptied.
			if (editable.length() > 20) {
				// The final 1 equals Toast.LENGTH_LONG.
				text.toaster.show(text.getContext(), text.getResources().getString(
						R.string(text.getContext(), "login_password_length_unlegall")), 1);
				// lastValidCursor is set to the length of lastValidText together with it, so the
				// cursor goes to the end of the restored text and is always in range.
				if (text.lastValidText != null) {
					text.setText(text.lastValidText);
					text.setSelection(text.lastValidCursor);
				} else {
					text.setText(null);
				}
			} else if (!Pattern.compile("^[A-Za-z0-9]+[A-Za-z0-9]*$").matcher(editable).find()) {
				text.toaster.show(text.getContext(), text.getResources().getString(
						R.string(text.getContext(), "login_password_unlegall")), 1);
				if (text.lastValidText != null) {
					text.setText(text.lastValidText);
					text.setSelection(text.lastValidCursor);
				} else {
					text.setText(null);
				}
			} else {
				text.lastValidText = editable.toString();
				text.lastValidCursor = editable.length();
			}
		}
	}

	@Override
	protected final TextWatcher createTextWatcher() {
		return new PasswordTextWatcher(this);
	}


	public final void setPasswordVisible(boolean visible) {
		if (visible) {
			// setInputType can move the caret, so the selection start is saved and restored around
			// it.
			final int pos = getSelectionStart();
			setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
					| InputType.TYPE_TEXT_VARIATION_NORMAL);
			setSelection(pos);
		} else {
			final int pos = getSelectionStart();
			setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			setSelection(pos);
		}
	}

	@Override
	protected final void initView() {
		// Created before super.initView, because that call attaches this view as its focus
		// listener, whose handler shows toasts.
		toaster = new Toaster();
		super.initView();
		setHint(getContext().getString(
				R.string(getContext(), "login_default_register_password")));
		// Starts hidden, which UserLogin's eye toggle relies on when it reads isPasswordVisible.
		this.setPasswordVisible(false);
	}

	public final boolean isPasswordVisible() {
		// TYPE_TEXT_VARIATION_NORMAL is 0, so this matches only the exact value set by
		// setPasswordVisible(true).
		return (getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_NORMAL));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean success = true;
		if (!hasFocus) {
			// Because of the leading +, any all-alphanumeric text of six or more characters
			// passes.
			Pattern legalists = Pattern.compile("^[A-Za-z0-9]+[A-Za-z0-9]{5,19}$");
			// Unanchored at the start, so find succeeds for any text of at least six characters.
			// Example: ab!cdef gets the illegal-character toast, abc gets the length toast, and
			// empty text gets the empty toast.
			Pattern lengthLegall = Pattern.compile(".{6,20}$");
			if (!legalists.matcher(this.getEditableText().toString()).find()) {
				if (lengthLegall.matcher(this.getEditableText().toString()).find()) {
					toaster.show(this.getContext(), getResources().getString(
							R.string(getContext(), "login_password_unlegall")),
							1);
				} else if (this.getEditableText().toString() == null
						|| this.getEditableText().toString().length() == 0) {
					toaster.show(this.getContext(), getResources().getString(
							R.string(getContext(), "login_password_empty")), 1);
				} else {
					toaster.show(this.getContext(), getResources().getString(
							R.string(getContext(), "login_password_length_unlegall")), 1);
				}
				success = false;
			}
		}
		// The color reflects only the latest focus change; gaining focus always restores
		// color_text_5.
		if (!success) {
			setTextColor(getContext().getResources().getColor(
					com.fentalix.tool.R.color(getContext(), "color_text_6")));
		} else {
			setTextColor(getContext().getResources().getColor(
					R.color(getContext(), "color_text_5")));
		}
	}
}
