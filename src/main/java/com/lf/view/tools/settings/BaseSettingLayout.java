/*
 * Builds one settings row in code: a weighted column with a title and a summary, followed by an
 * arrow image if SettingsTheme names one. The text styles and the arrow come from SettingsTheme's
 * static ids as they are when the row is built, so the theme must be set before inflation.
 * android:title and android:summary from XML go through the same setters that code uses.
 */
package com.lf.view.tools.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.view.tools.UnitConvert;

/**
 * 设置界面的一行：标题、摘要和右侧箭头，样式取自 SettingsTheme。
 * 在布局中可用 android:title、android:summary 给出初始文字。
 */
public class BaseSettingLayout extends LinearLayout {

	private TextView titleView;
	private TextView summaryView;

	public BaseSettingLayout(Context context) {
		super(context);
		init(context, null);
	}

	public BaseSettingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Rows are at least 56 dp tall with 16 dp side padding, while any top and bottom padding
		// from XML is kept.
		setMinimumHeight(UnitConvert.DpToPx(context, 56));
		int pad = UnitConvert.DpToPx(context, 16);
		setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
		setClickable(true);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		titleView = new TextView(context);
		// A style id of 0 means none was set, so the TextView keeps its default look.
		if (SettingsTheme.mTitleEnableStyle != 0) {
			titleView.setTextAppearance(context, SettingsTheme.mTitleEnableStyle);
		}
		texts.addView(titleView);
		summaryView = new TextView(context);
		if (SettingsTheme.mSummaryEnableStyle != 0) {
			summaryView.setTextAppearance(context, SettingsTheme.mSummaryEnableStyle);
		}
		// The summary starts hidden; only setSummary with non-empty text shows it.
		summaryView.setVisibility(GONE);
		texts.addView(summaryView);
		// Zero width with weight 1 lets the texts fill the row and pushes the arrow to the right
		// edge.
		addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		if (SettingsTheme.mExpandableIconDrawable != 0) {
			ImageView arrow = new ImageView(context);
			arrow.setImageResource(SettingsTheme.mExpandableIconDrawable);
			addView(arrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		if (attrs != null) {
			setTitle(readText(context, attrs, android.R.attr.title));
			setSummary(readText(context, attrs, android.R.attr.summary));
		}
	}

	private static String readText(Context context, AttributeSet attrs, int attr) {
		// Asks for one attribute through a one-element array, so index 0 is that attribute; a
		// missing attribute gives null.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { attr });
		try {
			CharSequence text = a.getText(0);
			return text == null ? null : text.toString();
		} finally {
			// Recycling in finally returns the TypedArray even if reading fails.
			a.recycle();
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/** 摘要为空时不占位置 */
	public void setSummary(String summary) {
		summaryView.setText(summary);
		summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
	}
}
