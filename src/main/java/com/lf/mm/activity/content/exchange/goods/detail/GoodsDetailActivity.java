/*
 * Shows one goods item, named by the "good_key" intent extra, and starts its exchange. onCreate
 * shows the loading dialog, hides the content and fail views, and requests the detail.
 * DetailLoadCallback then fills the views and sets goods. exchangeAction compares the balance with
 * the price and either opens GoodsOrderActivity with the item's key or shows a not-enough-money
 * toast. The fail view's retry comes back through refreshDatas.
 */
package com.lf.mm.activity.content.exchange.goods.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lf.mm.activity.content.exchange.goods.order.GoodsOrderActivity;
import com.lf.mm.control.shop.ExchangeController;
import com.lf.mm.control.exchange.model.ExchangeOptionList;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.lf.view.tools.scrollable.ScrollableLayout;
import com.fentalix.tool.R;

public class GoodsDetailActivity extends Activity
  implements DataRefreshable
{
  /**
   * Null until DetailLoadCallback succeeds. exchangeAction reads it without a null check.
   */
  ExchangeOptionList goods;
  GoodsImagesView imagesView;
  LoadingDialog loadingDialog;
  RequestFailView failView;
  View exchangeButton;

  private void requestDetail()
  {
    // The key is passed to the controller unchanged and is null when the extra is missing.
    String str = getIntent().getStringExtra("good_key");
    DetailLoadCallback callback = new DetailLoadCallback(this);
    ExchangeController.getInstance(this).requestGoodsDetail(str, callback);
  }

  public void backAction(View paramView) {
    finish();
  }

  public void exchangeAction(View paramView) {
    float f = 0.0F;
    // The price is parsed the same way as in DetailLoadCallback: null or empty means 0.
    if ((this.goods.getPrice() != null) && (!this.goods.getPrice().equals("")))
      f = Float.valueOf(this.goods.getPrice()).floatValue();
    if (IncomeManager.getInstance(this).hasAtLeast(f)) {
      Intent localIntent = new Intent(this, GoodsOrderActivity.class);
      // The order screen gets the key from the loaded goods, not the incoming extra.
      localIntent.putExtra("good_key", this.goods.getKey());
      startActivity(localIntent);
    } else {
      Toast.makeText(this, getString(R.string(this, "goods_money_no_enough")), 0).show();
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout(this, "activity_goods_detail"));
    this.loadingDialog = new LoadingDialog(this, getString(R.string(this, "exchange_mian_wait_message")), true, false);
    this.loadingDialog.showLoading();
    ScrollableLayout localScrollableLayout = (ScrollableLayout)findViewById(R.id(this, "goods_detail_layout_scroll"));
    // Stays hidden until DetailLoadCallback shows it on success.
    localScrollableLayout.setVisibility(View.GONE);
    this.failView = ((RequestFailView)findViewById(R.id(this, "goods_detail_layout_fail")));
    // The activity itself is the retry target, so the fail view calls refreshDatas.
    this.failView.setRefreshable(this);
    this.failView.setVisibility(View.GONE);
    this.imagesView = ((GoodsImagesView)findViewById(R.id(this, "goods_detail_layout_images")));
    requestDetail();
  }

  public void refreshDatas() {
    // Shows the dialog and hides the fail view again before repeating the request that onCreate
    // made.
    this.loadingDialog.showLoading();
    this.failView.setVisibility(View.GONE);
    requestDetail();
  }
}
