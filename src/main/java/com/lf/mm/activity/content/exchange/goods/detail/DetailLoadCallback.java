/*
 * Fills GoodsDetailActivity's views once a goods detail request returns. On success it stores the
 * result in activity.goods, which exchangeAction later reads. It then shows the scroll layout
 * hidden in onCreate and sets the title, images and the original and current prices. It colours
 * the exchange button by whether the balance covers the price and hands the bound detail view to
 * the scroll layout. On failure it hides the loading dialog and shows the fail view, whose retry
 * calls refreshDatas.
 */
package com.lf.mm.activity.content.exchange.goods.detail;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.model.ExchangeOptionList;
import com.lf.mm.control.money.IncomeManager;
import com.lf.view.tools.scrollable.ScrollableLayout;
import com.fentalix.tool.R;

final class DetailLoadCallback
  implements ResultCallback
{
  private GoodsDetailActivity activity;

  DetailLoadCallback(GoodsDetailActivity context)
  {
    this.activity = context;
  }

  public final void onFailure(int paramInt, String paramString) {
    this.activity.loadingDialog.hideLoading();
    this.activity.failView.setVisibility(View.VISIBLE);
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.activity, paramString, 0).show();
  }

  public final void onSuccess(Object paramObject) {
    ExchangeOptionList localExchangeOptionList = (ExchangeOptionList)paramObject;
    // This must be set before the views below read it, and before exchangeAction can use it.
    this.activity.goods = localExchangeOptionList;
    this.activity.loadingDialog.hideLoading();
    ScrollableLayout localScrollableLayout = (ScrollableLayout)this.activity.findViewById(R.id(this.activity, "goods_detail_layout_scroll"));
    localScrollableLayout.setVisibility(View.VISIBLE);
    localScrollableLayout.setVisibility(View.VISIBLE);
    TextView localTextView = (TextView)this.activity.findViewById(R.id(this.activity, "goods_title_text_head_title"));
    localTextView.setText(this.activity.goods.getTitle());
    this.activity.imagesView.setImages(this.activity.goods.getImages());
    localTextView = (TextView)this.activity.findViewById(R.id(this.activity, "goods_detail_text_orginal_value"));
    // The original value is shown after a ¥ sign as text, with no number formatting.
    localTextView.setText("¥" + this.activity.goods.getOriginalValue());
    // Strikes through the original value
    localTextView.getPaint().setFlags(16);
    localTextView = (TextView)this.activity.findViewById(R.id(this.activity, "goods_detail_text_price"));
    localTextView.setText("¥" + this.activity.goods.getPrice());
    this.activity.exchangeButton = this.activity.findViewById(R.id(this.activity, "goods_detail_button_exchange"));
    // A null or empty price counts as 0. Otherwise the price text is parsed, so "12.5" gives
    // 12.5f.
    float f = 0.0F;
    if ((this.activity.goods.getPrice() != null) && (!this.activity.goods.getPrice().equals("")))
      f = Float.valueOf(this.activity.goods.getPrice()).floatValue();
    // The same balance check is repeated in exchangeAction. The colour only hints at the result.
    if (IncomeManager.getInstance(this.activity).hasAtLeast(f))
      this.activity.exchangeButton.setBackgroundResource(R.drawable(this.activity, "ssmm_button_2_bg"));
    else
      this.activity.exchangeButton.setBackgroundResource(R.drawable(this.activity, "goods_button_1_bg"));
    ScrollableView localScrollableView = (ScrollableView)this.activity.findViewById(R.id(this.activity, "goods_detail_layout_scrollableview"));
    // bindGoods returns the view the ScrollableLayout helper then treats as its scrollable child.
    View localView = localScrollableView.bindGoods(this.activity.goods);
    localScrollableLayout.getHelper().setScrollableView(localView);
  }
}
