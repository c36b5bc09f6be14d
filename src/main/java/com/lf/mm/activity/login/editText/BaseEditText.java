/*
 * Shared base for the login input fields. The constructor calls initView, which applies centered,
 * single-line, 20sp styling with end ellipsis, then attaches the subclass's TextWatcher and this
 * view as its own focus listener.
 */
package com.lf.mm.activity.login.editText;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.fentalix.tool.R;

public abstract class BaseEditText extends EditText implements
		View.OnFocusChangeListener {
	public BaseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	protected abstract TextWatcher createTextWatcher();
	/**
	 * Runs from the constructor, so subclass overrides execute before the subclass's own field
	 * initializers and constructor body.
	 */
	protected void initView() {
		setGravity(Gravity.CENTER);
		this.setSingleLine();
		setTextColor(getContext().getResources().getColor(
				R.color(getContext(), "color_text_5")));
		setHintTextColor(getContext().getResources().getColor(
				R.color(getContext(), "color_text_3")));
		setTextSize(20);
		setGravity(Gravity.CENTER);
		setEllipsize(TextUtils.TruncateAt.END);
		addTextChangedListener(createTextWatcher());
		setOnFocusChangeListener(this);
	}
	public final void clearListeners() {
		addTextChangedListener(null);
		setOnFocusChangeListener(null);
	}
}
