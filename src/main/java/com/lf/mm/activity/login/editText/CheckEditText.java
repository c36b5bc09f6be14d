/*
 * Base for input fields that are checked while typing and on leaving. createTextWatcher supplies a
 * watcher that passes every edit to onTyped. onTyped remembers the last text refuseTyping accepted
 * and puts it back on a refusal. Leaving a non-empty field, or calling validate, runs checkInput
 * or emptyMessage and colours the text by the result. Subclasses supply the three checks.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import app.view.tools.Toaster;

import com.fentalix.tool.R;

/**
 * Input field that refuses illegal characters while typing (it restores the last accepted text
 * and says why) and checks the whole input when it loses focus, colouring it color_text_6 when
 * the check fails.
 */
abstract class CheckEditText extends BaseEditText {
	private Toaster toaster;
	/**
	 * Starts null, so when the very first typed text is refused, setText(null) leaves the field
	 * empty.
	 */
	private String lastAcceptedText;

	CheckEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Returns why the partly typed text is refused, or null if typing may go on. */
	abstract String refuseTyping(String text);

	/** Returns why the complete non-empty input is wrong, or null if it is right. */
	abstract String checkInput(String text);

	/** Message for an empty input, or null when an empty input is acceptable. */
	abstract String emptyMessage();

	final void toast(String message) {
		// Created on first use: BaseEditText's constructor installs the listeners before this
		// class's fields exist.
		if (toaster == null) {
			toaster = new Toaster();
		}
		toaster.show(getContext(), message, 0);
	}

	final void onTyped(Editable editable) {
		String text = editable.toString();
		// Empty text is never refused, so clearing the field always works and resets
		// lastAcceptedText to empty.
		String refusal = text.length() == 0 ? null : refuseTyping(text);
		if (refusal == null) {
			lastAcceptedText = text;
			return;
		}
		toast(refusal);
		// Setting the text runs this check again, on text that was accepted before.
		setText(lastAcceptedText);
		// Puts the cursor after the restored text so the user can keep typing at the end.
		setSelection(getText().length());
	}

	/** Checks the input, says what is wrong with it, and tells whether it is right. */
	final boolean validate() {
		// Trimmed, so input made only of spaces is treated as empty and goes to emptyMessage.
		String text = getText() == null ? "" : getText().toString().trim();
		String problem = text.length() == 0 ? emptyMessage() : checkInput(text);
		if (problem != null) {
			toast(problem);
		}
		// The colour is set on success too, so a field corrected after a failure loses the error
		// colour.
		setTextColor(getContext().getResources().getColor(R.color(getContext(),
				problem == null ? "color_text_5" : "color_text_6")));
		return problem == null;
	}

	@Override
	protected TextWatcher createTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				onTyped(s);
			}
		};
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Gaining focus restores the normal colour, so the user edits without the error colour
			// until the next check.
			setTextColor(getContext().getResources().getColor(R.color(getContext(), "color_text_5")));
		} else if (getText() != null && getText().length() > 0) {
			// An empty field is left alone until the user submits it.
			validate();
		}
	}
}
