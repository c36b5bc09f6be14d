/*
 * Nickname field whose rules all apply while typing; the full check accepts any text that got past
 * them.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Nickname: up to 12 Chinese characters, letters, digits or underscores.
 */
public class NameCheckEditText extends CheckEditText {
	public NameCheckEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	String refuseTyping(String text) {
		// The pattern is tested before the length, so an over-long text with a bad character gets
		// the character message; 12 counts chars, and each character of the allowed range counts
		// as one.
		if (!text.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]*")) {
			return "\u6635\u79f0\u53ea\u80fd\u5305\u542b\u4e2d\u6587\u3001\u5b57\u6bcd\u3001\u6570\u5b57\u548c\u4e0b\u5212\u7ebf";
		}
		return text.length() > 12 ? "\u6635\u79f0\u6700\u591a12\u4e2a\u5b57" : null;
	}

	@Override
	String checkInput(String text) {
		return null;
	}

	@Override
	String emptyMessage() {
		return "\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a";
	}
}
