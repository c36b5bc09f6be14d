/*
 * Holds static resource ids that settings views read when they are built, such as
 * BaseSettingLayout when it creates a row. An id of 0 means the default look.
 */
package com.lf.view.tools.settings;

/**
 * 设置界面的样式，由使用的界面在 setContentView 之前赋值；值为 0 时用系统默认样式
 */
public final class SettingsTheme {

	private SettingsTheme() {
	}

	/** 文字样式（style 资源 id） */
	public static int mTitleEnableStyle;
	public static int mSummaryEnableStyle;
	public static int mDialogTitleEnableStyle;
	public static int mButtonTextStyle;

	/** 图片（drawable 资源 id） */
	public static int mCheckBoxDrawable;
	public static int mExpandableIconDrawable;
	public static int mDialogBg;
	public static int mDialogTitleBg;
	public static int mUpdateImageDrawable;
	public static int mCheckLeftDrawable;
	public static int mRadioButtonBg;
	public static int mButtonBg;

	/** 对话框摘要文字的两种颜色 */
	public static int[] mDialogSummaryColor;
	/** 对话框摘要文字大小（sp） */
	public static int mDialogSummarySize;
}
