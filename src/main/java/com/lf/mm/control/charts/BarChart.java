/*
 * Custom view that draws one vertical bar per ChartEntry across the padded width, scaled so the
 * largest value fills the space between a value row on top and a name row below. setEntries copies
 * the list and redraws; setBarColor recolours only the bars, and the labels stay gray.
 */
package com.lf.mm.control.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：柱状图。每一项一根柱子，从左到右依次排列，柱高与最大值成比例，柱顶写数值，柱下写名称。
 */
public class BarChart extends View {

	private List<ChartEntry> entries = new ArrayList<ChartEntry>();

	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private DecimalFormat format = new DecimalFormat("0.##");

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setColor(Color.GRAY);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
				getResources().getDisplayMetrics()));
	}

	public void setBarColor(int color) {
		barPaint.setColor(color);
		invalidate();
	}

	public void setEntries(ArrayList entries) {
		// The raw list is copied, so later changes by the caller are not drawn; its elements must
		// be ChartEntry, or onDraw throws ClassCastException.
		this.entries = entries == null ? new ArrayList<ChartEntry>() : new ArrayList<ChartEntry>(entries);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = entries.size();
		if (count == 0)
			return;
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float textHeight = textPaint.getFontSpacing();
		// One font spacing is reserved above the bars for the values and one below for the names.
		float chartTop = getPaddingTop() + textHeight;
		float chartBottom = getPaddingTop() + height - textHeight;
		// max starts at 0, so when all values are zero or negative max stays 0 and every bar gets
		// zero height.
		float max = 0;
		for (ChartEntry entry : entries) {
			max = Math.max(max, entry.getValue());
		}
		// Example: a padded width of 300 with three entries gives slot 100, bar width 50 and
		// centres 50, 150 and 250 from the left padding.
		float slot = width / count;
		float barWidth = slot * 0.5f;
		for (int i = 0; i < count; i++) {
			ChartEntry entry = entries.get(i);
			float centerX = getPaddingLeft() + slot * i + slot / 2;
			// A value half of max reaches half the chart height.
			float barHeight = max <= 0 ? 0 : (chartBottom - chartTop) * entry.getValue() / max;
			float top = chartBottom - barHeight;
			canvas.drawRect(centerX - barWidth / 2, top, centerX + barWidth / 2, chartBottom, barPaint);
			// The 0.## format prints at most two decimals, so 2.0 shows as 2 and 3.456 as 3.46.
			canvas.drawText(format.format(entry.getValue()), centerX, top - textPaint.descent(), textPaint);
			if (entry.getName() != null)
				canvas.drawText(entry.getName(), centerX, chartBottom + textHeight - textPaint.descent(), textPaint);
		}
	}
}
