/*
 * Wraps a TextView in a ScrollView inside this frame. bindGoods writes the goods title and, when
 * there are variants, one line per variant with its name and price. It then returns the ScrollView
 * so the caller can use that inner view for scrolling.
 */
package com.lf.mm.activity.content.exchange.goods.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lf.mm.control.exchange.bean.ExchangeOption;
import com.lf.mm.control.exchange.model.ExchangeOptionList;

import java.util.List;

/**
 * Lower part of the goods detail page: the goods' variants with their prices, in a scroll view
 * that the page's ScrollableLayout scrolls after its header.
 */
public class ScrollableView extends FrameLayout {
	private final ScrollView scrollView;
	private final TextView detailText;

	public ScrollableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollView = new ScrollView(context);
		detailText = new TextView(context);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics());
		detailText.setPadding(pad, pad, pad, pad);
		detailText.setTextColor(Color.parseColor("#666666"));
		scrollView.addView(detailText);
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the goods' details and returns the view that scrolls them. */
	public View bindGoods(ExchangeOptionList goods) {
		// The text always starts with the title; goods with a null or empty element list show only
		// the title.
		StringBuilder text = new StringBuilder(goods.getTitle());
		List<ExchangeOption> elements = goods.getElements();
		if (elements != null && elements.size() > 0) {
			// "可选规格："
			text.append("\n\n\u53ef\u9009\u89c4\u683c\uff1a");
			for (ExchangeOption element : elements) {
				// Each variant line is the name, two spaces, the currency sign and then the price.
				text.append('\n').append(element.getName()).append("  \u00a5").append(element.getPrice());
			}
		}
		detailText.setText(text);
		return scrollView;
	}
}
