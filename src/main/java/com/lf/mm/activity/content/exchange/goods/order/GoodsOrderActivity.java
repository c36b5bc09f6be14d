/*
 * Lets the user pick one option of a goods item, set a quantity and exchange it from their balance
 * for delivery to their default address. The screen needs two independent loads: the goods list
 * arrives through GoodsLoadCallback, and the address list arrives through broadcasts caught by
 * addressReceiver. showGoods draws only when both are in, so whichever load finishes second draws
 * the page. Selecting an option updates the price and button state and fetches its image into
 * onResult. startExchangeTap checks address, selection, balance and network before handing the
 * order to GoodsExchangeCallback.
 */
package com.lf.mm.activity.content.exchange.goods.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.activity.content.address.AddressActivity;
import com.lf.mm.activity.content.address.edit.AddressEditActivity;
import com.lf.mm.control.account.AddressManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.Address;
import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.shop.ExchangeController;
import com.lf.mm.control.exchange.bean.ExchangeOption;
import com.lf.mm.control.exchange.model.ExchangeOptionList;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.storage.StoragePaths;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.tool.R;

import app.view.tools.Toaster;

/**
 * 购买界面
 */
public class GoodsOrderActivity extends Activity implements AdapterView.OnItemClickListener, DataRefreshable, BitmapRequestCallBack {
	public static final String TAG = "GoodsOrderActivity";
	/**
	 * Created in showGoods, so it is null until the page has rendered.
	 */
	GoodsElementAdapter goodsAdapter;
	LoadingDialog loadingDialog;
	RequestFailView failView;
	private Toaster toaster;
	/**
	 * Set by GoodsLoadCallback; while it is null, loadGoods requests it again.
	 */
	ExchangeOptionList goods;
	/**
	 * Set in onDestroy and read by the exchange callback to ignore late replies.
	 */
	boolean destroyed;

	/**
	 * Quantity ordered; reduceOrderAction keeps it at 1 or more, and addOrderAction has no upper
	 * bound.
	 */
	int count = 1;
	ExchangeOption selectedElement = null;
	/**
	 * Despite its name, it tracks whether the address list has finished loading, as set by
	 * addressReceiver.
	 */
	boolean goodsLoaded = false;

	/**
	 * ACTION_LOAD_USER_ADDRESS marks addresses as not yet loaded, and the fail action shows the
	 * retry view. Any other registered action (load_user_address_over) marks them loaded and tries
	 * to render.
	 */
	private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ActionConstants.ACTION_LOAD_USER_ADDRESS.equals(action)) {
				goodsLoaded = false;
			} else if ("load_user_address_fail".equals(action)) {
				showLoadFail();
			} else {
				goodsLoaded = true;
				showGoods();
			}
		}
	};

	/**
	 * Does nothing until an option is selected. A short balance does not disable the button; only
	 * its look and text change, and startExchangeTap repeats the balance check.
	 */
	final void refreshPriceView() {
		if (selectedElement != null) {
			float totalPrice = computeTotalPrice();
			((TextView) findViewById(R.id(this, "goods_order_text_price"))).setText("¥" + totalPrice);
			Button startExchangeBt = ((Button) findViewById(R.id(this, "goods_order_button_exchange")));
			if (IncomeManager.getInstance(this).hasAtLeast(totalPrice)) {
				startExchangeBt.setBackgroundResource(R.drawable(this, "ssmm_button_1_bg"));
				startExchangeBt.setText(getString(R.string(this, "goods_button_exchange")));
			} else {
				startExchangeBt.setBackgroundResource(R.drawable(this, "goods_button_1_bg"));
				startExchangeBt.setText(getString(R.string(this, "goods_money_no_enough")));
			}
		}
	}

	final void selectElement(int position, ExchangeOption element) {
		// Options are compared by id, so re-tapping the option already selected is ignored and its
		// image is not loaded a second time.
		if (selectedElement == null || !selectedElement.getId().equals(element.getId())) {
			selectedElement = element;
			goodsAdapter.setSelectedPosition(position);
			goodsAdapter.notifyDataSetChanged();
			refreshPriceView();
			StoragePaths paths = new StoragePaths(this);
			// The image is cached under a directory keyed by the option id and delivered to
			// onResult.
			BitmapBed.getInstance(this).load(selectedElement.getImageUrl(), paths.getGoodsDir(selectedElement.getId())).bitmap(this);
		}
	}

	/**
	 * The price string is parsed as a float and multiplied by count, e.g. price "12.5" and count 3
	 * give 37.5; the result is 0 when nothing is selected.
	 */
	final float computeTotalPrice() {
		float totalPrice = 0;
		if (selectedElement != null) {
			totalPrice = Float.valueOf(selectedElement.getPrice()).floatValue() * (float) count;
		}
		return totalPrice;
	}

	/**
	 * 商品和地址都加载完成后显示界面
	 */
	void showGoods() {
		// Both loads must be complete; the first one to finish returns here without drawing.
		if (goods != null && goodsLoaded) {
			loadingDialog.dismiss();
			findViewById(R.id(this, "goods_order_layout_main")).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id(this, "goods_title_text_head_title"))).setText(goods.getTitle());
			((TextView) findViewById(R.id(this, "goods_order_text_number"))).setText(count + "");
			((TextView) findViewById(R.id(this, "goods_order_text_price"))).setText("¥" + computeTotalPrice());
			((TextView) findViewById(R.id(this, "goods_order_text_freight"))).setText(getString(R
					.string(this, "goods_order_freight_free")));
			goodsAdapter = new GoodsElementAdapter(this, 0, goods.getElements());
			GridView gridview = (GridView) findViewById(R.id(this, "goods_order_gridview_element"));
			gridview.setOnItemClickListener(this);
			gridview.setAdapter(goodsAdapter);
			// The first option is auto-selected when the list is not empty, which also fills in
			// price and image.
			if (goods.getElements().size() > 0) {
				selectElement(0, (ExchangeOption) goodsAdapter.getItem(0));
			}
			// The address block switches between the add prompt and the current default address.
			// The address is shown as province, city, area and detail on one line, then name and
			// phone on the next.
			Address defaultAddress = AddressManager.getInstance(this).getDefaultAddress();
			if (defaultAddress == null) {
				// 选择地址的按钮
				findViewById(R.id(this, "goods_order_layout_address_add")).setVisibility(View.VISIBLE);
				findViewById(R.id(this, "goods_order_layout_address_exist")).setVisibility(View.GONE);
			} else {
				// 修改地址的按钮
				findViewById(R.id(this, "goods_order_layout_address_add")).setVisibility(View.GONE);
				findViewById(R.id(this, "goods_order_layout_address_exist")).setVisibility(View.VISIBLE);
				String detail = new StringBuilder().append(defaultAddress.getProvince()).append(defaultAddress.getCity()).append(defaultAddress.getArea()).append(defaultAddress.getDetail()).append("\n").append(defaultAddress.getName())
						.append(" ").append(defaultAddress.getPhone()).toString();
				((TextView) findViewById(R.id(this, "goods_order_text_address_exist_value"))).setText(detail);
			}
		}
	}

	private void loadGoods() {
		// On a retry, only the parts that have not arrived yet are requested again.
		if (goods == null) {
			final String goodsKey = getIntent().getStringExtra("good_key");
			GoodsLoadCallback callback = new GoodsLoadCallback(this);
			ExchangeController.getInstance(this).loadGoods(goodsKey, callback);
		}
		if (!goodsLoaded) {
			// The reply comes back as a broadcast to addressReceiver, not as a callback.
			AddressManager.getInstance(this).requestAddresses(UserManager.getInstance(this).getUser().getKey());
		}
	}

	private void showLoadFail() {
		failView.setVisibility(View.VISIBLE);
		loadingDialog.dismiss();
	}

	public void addAddressTap(View view) {
		Intent intent = new Intent(GoodsOrderActivity.this, AddressEditActivity.class);
		// Both address screens get 18 as address_result_key, and onActivityResult acts on that
		// same value.
		intent.putExtra("address_result_key", 18);
		startActivityForResult(intent, 10);
	}

	public void addOrderAction(View view) {
		count++;
		((TextView) findViewById(R.id(this, "goods_order_text_number"))).setText(count + "");
		refreshPriceView();
	}

	/**
	 * 返回按钮事件
	 */
	public void backAction(View view) {
		finish();
	}

	public void editAddressAction(View view) {
		Intent intent = new Intent(GoodsOrderActivity.this, AddressActivity.class);
		intent.putExtra("address_result_key", 18);
		startActivityForResult(intent, 12);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so returns from either address screen (request
		// 10 or 12) are handled alike. The address block is refreshed only when a default address
		// now exists.
		switch (resultCode) {
		case 18:
			Address defaultAddress = AddressManager.getInstance(GoodsOrderActivity.this).getDefaultAddress();
			if (defaultAddress != null) {
				findViewById(R.id(GoodsOrderActivity.this, "goods_order_layout_address_add")).setVisibility(View.GONE);
				findViewById(R.id(GoodsOrderActivity.this, "goods_order_layout_address_exist")).setVisibility(View.VISIBLE);
				String detail = new StringBuilder().append(defaultAddress.getProvince()).append(defaultAddress.getCity()).append(defaultAddress.getArea()).append(defaultAddress.getDetail()).append("\n").append(defaultAddress.getName()).append(" ")
						.append(defaultAddress.getPhone()).toString();
				((TextView) findViewById(R.id(this, "goods_order_text_address_exist_value"))).setText(detail);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "activity_goods_order"));
		loadingDialog = new LoadingDialog(this, getString(R.string(this, "exchange_mian_wait_message")), true, false);
		toaster = new Toaster();
		failView = (RequestFailView) findViewById(R.id(this, "goods_order_layout_fail"));
		failView.setDataRefreshable(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionConstants.ACTION_LOAD_USER_ADDRESS);
		filter.addAction("load_user_address_over");
		filter.addAction("load_user_address_fail");
		// Registered before loadGoods so the address broadcasts triggered by that request are
		// received.
		registerReceiver(addressReceiver, filter);
		loadGoods();
	}

	@Override
	protected void onDestroy() {
		// Set before unregistering so pending exchange callbacks see the screen as gone.
		destroyed = true;
		unregisterReceiver(addressReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectElement(position, (ExchangeOption) parent.getItemAtPosition(position));
	}

	@Override
	public void onResult(Bitmap loadedBitmap, Object tag) {
		((ImageView) findViewById(R.id(this, "goods_order_image_icon"))).setImageBitmap(loadedBitmap);
	}

	/**
	 * 减少商品数量的事件
	 */
	public void reduceOrderAction(View view) {
		// Keeps the quantity at a minimum of 1.
		if (count > 1) {
			count--;
			((TextView) findViewById(R.id(this, "goods_order_text_number"))).setText(count + "");
			refreshPriceView();
		}
	}

	@Override
	public void refreshDatas() {
		failView.setVisibility(View.GONE);
		loadingDialog.show();
		loadGoods();
	}

	/**
	 * 开始兑换按钮事件
	 */
	public void startExchangeTap(View view) {
		// Checks run in this order: default address, then a selected grid position, then balance,
		// then network. Each failing check shows a message, except a short balance, which returns
		// silently.
		if (AddressManager.getInstance(this).getDefaultAddress() == null) {
			Toast.makeText(this, getString(R.string(this, "goods_order_warn_addreess")), Toast.LENGTH_SHORT).show();
			return;
		}
		if (goodsAdapter.getSelectedPosition() < 0) {
			Toast.makeText(this, getString(R.string(this, "goods_order_warn_element")), Toast.LENGTH_SHORT).show();
			return;
		}
		if (selectedElement != null && IncomeManager.getInstance(this).hasAtLeast(computeTotalPrice())) {
			if (!NetWorkManager.getInstance(this).isConnect()) {
				toaster.show(this, getString(R.string(this, "web_disconnect")), 0);
				return;
			}
			loadingDialog.show();
			// 做兑换
			String userKey = UserManager.getInstance(this).getUser().getKey();
			// The goods key comes from the launching intent's good_key extra, the same one used
			// for loading.
			final String goodsKey = getIntent().getStringExtra("good_key");
			GoodsExchangeCallback callback = new GoodsExchangeCallback(this, goodsKey);
			Address defaultAddress = AddressManager.getInstance(this).getDefaultAddress();
			// The wait dialog shown above stays up until GoodsExchangeCallback dismisses it.
			ExchangeController.getInstance(this).exchange(userKey, goodsKey, selectedElement.getId(), defaultAddress.getId(), count, callback);
		}
	}
}
