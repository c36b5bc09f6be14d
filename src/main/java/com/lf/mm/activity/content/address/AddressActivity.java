/*
 * Lists the user's saved addresses and lets them pick the default one. onCreate registers a
 * receiver for the load-over and load-fail broadcasts, then loadAddresses shows the loading dialog
 * and asks AddressManager for this user's addresses. The receiver then either binds the list or
 * shows the fail view, whose retry calls refreshDatas to load again. Tapping a row saves it as the
 * default and leaves. The add button opens AddressEditActivity, and result code 19 rebinds the
 * list. The result handed back to the caller is the launching intent's "address_result_key" extra,
 * or RESULT_CANCELED when that extra is absent.
 */
package com.lf.mm.activity.content.address;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lf.mm.activity.content.address.edit.AddressEditActivity;
import com.lf.mm.control.account.AddressManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.Address;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.lf.view.tools.UnitConvert;
import com.fentalix.tool.R;

import java.util.List;

public class AddressActivity extends Activity implements AdapterView.OnItemClickListener, DataRefreshable{
	/**
	 * Holds the list and its header and footer; it stays GONE until a load succeeds.
	 */
	View contentView;
	RequestFailView	failView;
	LoadingDialog loadingDialog;
	
	/**
	 * Every UI change here is posted with runOnUiThread. Any action other than the two load
	 * actions is ignored.
	 */
	private BroadcastReceiver addressReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, final Intent intent) {
			if("load_user_address_over".equals(intent.getAction())){
				
				AddressActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingDialog.stopLoading();
						contentView.setVisibility(View.VISIBLE);
						// adjustListHeight reads the views' current heights, so it runs after the
						// list is bound.
						bindAddressList((ListView) findViewById(R.id(AddressActivity.this, "goods_address_listview")));
						adjustListHeight();
					}
				});
			}else if("load_user_address_fail".equals(intent.getAction())){
			
				AddressActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingDialog.stopLoading();
						failView.setVisibility(View.VISIBLE);
						contentView.setVisibility(View.GONE);
					}
				});
			}
		}
	};

	/**
	 * The receiver registered in onCreate handles the outcome, so that receiver must be registered
	 * before this runs.
	 */
	private void loadAddresses(){
		loadingDialog.startLoading();
		failView.setVisibility(View.GONE);
		AddressManager.getInstance(this).requestAddresses(UserManager.getInstance(this).getUser().getUserId());
	}
	
	
	/**
	 * Rebuilds the adapter from AddressManager's cached list. The row selected is the first one
	 * whose id matches the default address's id, and TextUtils.equals also matches two null ids.
	 * If no row matches, nothing is selected.
	 */
	final void bindAddressList(ListView list){
		List<Address> addressesList = AddressManager.getInstance(this).getAddresses();
		AddressAdapter adapter = new AddressAdapter(this, true, addressesList);
		String defaultId = AddressManager.getInstance(this).getDefaultAddress().getId();
		// mark the default address as selected
		for(int i = 0; i < addressesList.size(); ++i){
			if(TextUtils.equals(defaultId, addressesList.get(i).getId())){
				adapter.setSelectedPosition(i);
				break;
			}
		}
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}
	
	
	/**
	 * Shrinks the list when the header, list, footer and both 30f margins would overflow the
	 * container. For example, a container of 1000, a header of 100, a footer of 120 and margins of
	 * 60 each give 1140 with an 800 list, so the list is cut to 1000-100-120-60-60 = 660. If
	 * everything fits, the layout params are left alone.
	 */
	final void adjustListHeight(){
		View valueLayout = findViewById(R.id(this, "goods_address_layout"));
		View top = findViewById(R.id(this, "goods_address_layout_top"));
		ListView listView = (ListView) findViewById(R.id(this, "goods_address_listview"));
		View bottom = findViewById(R.id(this, "goods_address_layout_add"));
		
		int topPadding = UnitConvert.DpToPx(this, 30f);
		int bottomPadding = UnitConvert.DpToPx(this, 30f);
		
		if(valueLayout.getHeight() < top.getHeight() + listView.getHeight() + 
				topPadding + bottomPadding + bottom.getHeight()){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
			params.height =  valueLayout.getHeight() - top.getHeight() 
			- bottom.getHeight() - topPadding - bottomPadding;
			listView.setLayoutParams(params);
		}
	}
	
	public void addAddressTap(View v){
		Intent intent = new Intent(this,AddressEditActivity.class);
		// The editor reads this key back as its success result code, so returning 19 here matches
		// the case handled in onActivityResult.
		intent.putExtra("address_result_key", 19);
		startActivityForResult(intent, 11);
	}
	
	public void backAction(View v){
		setResult(getIntent().getIntExtra("address_result_key", Activity.RESULT_CANCELED));
		finish();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		// Only the result code is checked; request code 11 is not. Any code other than 19 leaves
		// the list as it is.
		switch(resultCode){
		case 19:
			ListView listView = (ListView) findViewById(R.id(this, "goods_address_listview"));
			bindAddressList(listView);
			// Scrolls to the last row after rebinding.
			listView.setSelection(listView.getCount() - 1);
			adjustListHeight();
			break;
		}
	}
	
	
	@Override
	public void onBackPressed() {
		setResult(getIntent().getIntExtra("address_result_key", Activity.RESULT_CANCELED));
		finish();
		super.onBackPressed();
	}
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "activity_goods_address"));
		((TextView)findViewById(R.id(this, "goods_title_text_head_title"))).setText(getString(R.string(this, "goods_address_2")));
		
		loadingDialog = new LoadingDialog(this,getString(R.string(this, "exchange_mian_wait_message")), true, false);
		failView = (RequestFailView) findViewById(R.id(this, "goods_address_layout_fail"));
		failView.setDataRefreshable(this);
		
		contentView = findViewById(R.id(this, "goods_address_layout_value"));
		contentView.setVisibility(View.GONE);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("load_user_address_fail");
		filter.addAction("load_user_address_over");
		registerReceiver(addressReceiver, filter);
		
		loadAddresses();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(addressReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((AddressAdapter)((ListView) findViewById(R.id(this, "goods_address_listview")))
				.getAdapter()).setSelectedPosition(position);
		// Saves the tapped address as the default, then leaves through onBackPressed so the caller
		// gets its result code.
		AddressManager.getInstance(this).saveDefaultAddress((Address)parent.getItemAtPosition(position));
		onBackPressed();
		
	}

	/**
	 * 刷新
	 */
	@Override
	public void refreshDatas() {
		loadAddresses();
	}
}
