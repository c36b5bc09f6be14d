/*
 * Lays out year, month and day NumberPickers in a row, each followed by its unit label. Changing
 * the year or month sets the day range to that month's length. setDate clamps values into range in
 * year, month, day order, and getDate formats the current values.
 */
package com.lf.view.tools.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日三个滚轮的日期选择。月份从 1 开始，getDate() 得到 "yyyy-MM-dd"。
 */
public class TimePickerView extends LinearLayout {

	private static final int MIN_YEAR = 1900;

	private NumberPicker yearWheel;
	private NumberPicker monthWheel;
	private NumberPicker dayWheel;

	public TimePickerView(Context context) {
		super(context);
		init(context);
	}

	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Years run from 1900 to the current year as of construction.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearWheel = addWheel(context, MIN_YEAR, thisYear, "年");
		monthWheel = addWheel(context, 1, 12, "月");
		// The day range starts at 31 until a year or month change, or setDate, narrows it.
		dayWheel = addWheel(context, 1, 31, "日");
		NumberPicker.OnValueChangeListener dayLimiter = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
			}
		};
		yearWheel.setOnValueChangedListener(dayLimiter);
		monthWheel.setOnValueChangedListener(dayLimiter);
	}

	private NumberPicker addWheel(Context context, int min, int max, String unit) {
		NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		// Blocking descendant focus keeps the pickers' text fields from taking focus and raising
		// the keyboard.
		wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		addView(wheel);
		TextView label = new TextView(context);
		label.setText(unit);
		addView(label);
		return wheel;
	}

	/** 按所选年月限制日的范围，如 2 月最多 28 或 29 日 */
	private void updateDayRange() {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time so that only the chosen year and month are set. Calendar
		// months start at 0, hence the minus one; February gives 29 in a leap year and 28
		// otherwise.
		c.clear();
		c.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		// Lowering the maximum also pulls a larger current day down to it, so 31 becomes 30 when
		// April is chosen.
		dayWheel.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * @param month 1 到 12
	 */
	public void setDate(int year, int month, int day) {
		setClamped(yearWheel, year);
		setClamped(monthWheel, month);
		// The day range has to follow the new year and month before the day is clamped, so a 31
		// for February is stored as 28 or 29.
		updateDayRange();
		setClamped(dayWheel, day);
	}

	/** NumberPicker 会把超出范围的值绕回，这里改为取最近的边界 */
	private static void setClamped(NumberPicker wheel, int value) {
		wheel.setValue(Math.max(wheel.getMinValue(), Math.min(value, wheel.getMaxValue())));
	}

	public String getDate() {
		// Locale.US keeps ASCII digits, and %02d pads month 3 and day 7 to 03 and 07.
		return String.format(Locale.US, "%d-%02d-%02d", yearWheel.getValue(), monthWheel.getValue(),
				dayWheel.getValue());
	}
}
