/*
 * Custom view that draws a pie on the left and a legend on its right, with one slice and one
 * legend row per ChartEntry in list order. Negative values count as zero, both in the total and in
 * their own slice, and nothing is drawn when the total is not positive.
 */
package com.lf.mm.control.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：饼图。每一项一块扇形，角度与数值占总和的比例相同；右侧列出各项的颜色、名称和百分比。
 */
public class PieChart extends View {

	/**
	 * Slice colours are used in turn by index, so the eleventh entry reuses the first colour.
	 */
	private static final int[] COLORS = { 0xFFFF7D01, 0xFF4CAF50, 0xFF2196F3, 0xFFE91E63, 0xFF9C27B0,
			0xFFFFC107, 0xFF00BCD4, 0xFF795548, 0xFF607D8B, 0xFFCDDC39 };

	private List<ChartEntry> entries = new ArrayList<ChartEntry>();

	private Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private RectF oval = new RectF();

	/**
	 * The 0.# format shows at most one decimal, so 33.333 prints as 33.3.
	 */
	private DecimalFormat format = new DecimalFormat("0.#");

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setEntries(ArrayList entries) {
		this.entries = entries == null ? new ArrayList<ChartEntry>() : new ArrayList<ChartEntry>(entries);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = 0;
		for (ChartEntry entry : entries) {
			total += Math.max(0, entry.getValue());
		}
		if (total <= 0)
			return;
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		// The pie takes at most half the padded width, leaving the rest for the legend; for
		// example, width 400 and height 150 give diameter 150, centred vertically.
		float diameter = Math.min(width / 2, height);
		oval.set(getPaddingLeft(), getPaddingTop() + (height - diameter) / 2, getPaddingLeft() + diameter,
				getPaddingTop() + (height + diameter) / 2);
		// Slices start at the top (-90 degrees) and run clockwise, each one starting where the
		// previous one ended.
		float start = -90;
		float lineHeight = textPaint.getFontSpacing();
		float legendX = getPaddingLeft() + diameter + lineHeight;
		// Legend rows are centred vertically as a block of entries.size() lines, and entries with
		// zero value count too.
		float legendY = getPaddingTop() + (height - lineHeight * entries.size()) / 2;
		for (int i = 0; i < entries.size(); i++) {
			ChartEntry entry = entries.get(i);
			float value = Math.max(0, entry.getValue());
			// Example: values 1 and 3 give a total of 4, sweeps of 90 and 270 degrees, and legend
			// percentages of 25% and 75%.
			float sweep = 360 * value / total;
			slicePaint.setColor(COLORS[i % COLORS.length]);
			canvas.drawArc(oval, start, sweep, true, slicePaint);
			start += sweep;
			float top = legendY + lineHeight * i;
			// The legend square uses the slice paint just set, so its colour matches the slice.
			canvas.drawRect(legendX, top + lineHeight * 0.2f, legendX + lineHeight * 0.6f, top + lineHeight * 0.8f,
					slicePaint);
			canvas.drawText((entry.getName() == null ? "" : entry.getName()) + " "
					+ format.format(100 * value / total) + "%", legendX + lineHeight, top + lineHeight
					- textPaint.descent(), textPaint);
		}
	}
}
