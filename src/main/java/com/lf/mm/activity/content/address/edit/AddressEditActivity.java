/*
 * Form for adding a delivery address or editing the default one, with a picker that steps from
 * province to city to area. onCreate decides the mode. Without an "address_id_key" extra it starts
 * from a blank Address and listens only for update broadcasts. With the extra it also listens for
 * load broadcasts, and loadData asks for the user's addresses, whose default fills the form
 * through showAddress. loadData also requests the region tables, which arrive through
 * loadCityListsOver. showSelectedAddress shows the form only once both the address and the tables
 * are present, so they may arrive in either order. Saving validates the fields, sends the update,
 * and finishes on the success broadcast.
 */
package com.lf.mm.activity.content.address.edit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lf.mm.control.account.AddressDataListener;
import com.lf.mm.control.account.AddressManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.Address;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class AddressEditActivity extends Activity implements AddressDataListener,  DataRefreshable{
	
	/**
	 * selectLayout holds the picker and detailLayout the summary; exactly one of them is shown at
	 * a time.
	 */
	private View detailLayout,selectLayout;
	private View valueLayout;
	LoadingDialog loadingDialog;
	RequestFailView	failView;

	ListView provinceList,cityList,areaList;
	TextView selectText;
	Address address;
	/** * 所有省城市列表  */
	private HashMap provinceCities;
	/**
	 * Keyed by province and city joined with no separator, for example "P"+"C" gives "PC". Each
	 * value lists areas stored as "name+suffix".
	 */
	HashMap cityAreas;		// 所有城市地区列表
	/**
	 * Start as "" so the key concatenation and the summary text work before anything is picked.
	 */
	String province = "",city = "",area = "";	// 地区详情
	/**
	 * Null for a new address; copied into the address when saving, so an edit keeps the loaded id.
	 */
	String addressId;

	private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			
			AddressEditActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast toast;
					if("update_user_address_fail".equals(intent.getAction())){
						loadingDialog.stopLoading();
						toast = Toast.makeText(AddressEditActivity.this, 
								getString(R.string(AddressEditActivity.this, "goods_address_save_fail")), Toast.LENGTH_SHORT);
						toast.show();
					} else if("update_user_address_success".equals(intent.getAction())){
						
						loadingDialog.stopLoading();
						// A successfully saved address becomes the default, under the id the server
						// gave it. The caller's result code tells it to rebind (19 by default).
						address.setId(intent.getStringExtra("address_id"));
						AddressManager.getInstance(AddressEditActivity.this).saveDefaultAddress(address);

						toast = Toast.makeText(AddressEditActivity.this, 
								getString(R.string(AddressEditActivity.this, "goods_address_save_success")), Toast.LENGTH_SHORT);
						toast.show();
						// Defaults to 19 when the caller passed no key.
						AddressEditActivity.this.setResult(getIntent().getIntExtra("address_result_key", 19));
						finish();
					}else if("load_user_address_fail"
							.equals(intent.getAction())){
						loadingDialog.stopLoading();
						failView.setVisibility(View.VISIBLE);
						valueLayout.setVisibility(View.GONE);
					}else if("load_user_address_over"
							.equals(intent.getAction())){
						// Fills the form from the default address; the dialog is stopped later,
						// once the region tables are also ready.
						showAddress(AddressManager.getInstance(context).getDefaultAddress());
					}
				}
			});
		}
	};

	/**
	 * address is null only in edit mode, because onCreate creates a blank one otherwise. onCreate
	 * leaves provinceCities empty, so the first call always requests the tables, and a retry
	 * requests them again only if they never arrived.
	 */
	private void loadData(){
		
		if(address == null){
			AddressManager.getInstance(this)
				.requestAddresses(UserManager.getInstance(this).getUser().getUserId());
		}
		if(provinceCities == null || provinceCities.size() == 0){
			AddressManager.getInstance(this).loadAddresses(this);
		}
		
	}

	/**
	 * Fills the form with a loaded address.
	 */
	private void showAddress(Address loadedAddress){
		// Copies the region into the picker fields so the summary and the breadcrumbs show the
		// saved province, city and area, and switches the title to the edit title.
		address = loadedAddress;
		((TextView) findViewById(R.id(this, "goods_title_text_head_title")))
		.setText(getString(R.string(this, "goods_address")));
		addressId = loadedAddress.getId();
		province = loadedAddress.getProvince();
		city = loadedAddress.getCity();
		area = loadedAddress.getArea();
		((EditText) findViewById(R.id(this, "goods_address_edit_detail"))).setText(loadedAddress.getDetail());
		((EditText) findViewById(R.id(this, "goods_address_edit_name"))).setText(loadedAddress.getName());
		((EditText) findViewById(R.id(this, "goods_address_edit_phone"))).setText(loadedAddress.getPhone());
		((EditText) findViewById(R.id(this, "goods_address_edit_zipcode"))).setText(loadedAddress.getZipcode());
		showSelectedAddress();
	}
	
	final void showSelectedAddress(){
		// A null id means a new address, so the picker opens. A loaded address shows its region
		// summary instead.
		if(address != null && provinceCities!=null && provinceCities.size()>0){
			loadingDialog.stopLoading();
			valueLayout.setVisibility(View.VISIBLE);
			if(address.getId() == null){
				selectLayout.setVisibility(View.VISIBLE);
				detailLayout.setVisibility(View.GONE);
			}else{
				showSelectedText();
			}
		}		
	}
	
	private AdapterView.OnItemClickListener provinceClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SelectAdapter adapter = (SelectAdapter) parent.getAdapter();
			province = (String) adapter.getItem(position);
			showCityList();
		}
	};
	
	private AdapterView.OnItemClickListener cityClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SelectAdapter adapter = (SelectAdapter) parent.getAdapter();
			city = (String) adapter.getItem(position);
			showAreaList();
		}
	};
	
	private AdapterView.OnItemClickListener areaClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SelectAdapter adapter = (SelectAdapter) parent.getAdapter();
			area = (String) adapter.getItem(position);
			showSelectedText();
		}
	};

	/**
	 * Shows the areas of the chosen city, or the detail form when the city has none.
	 */
	@SuppressWarnings("unchecked")
	private void showAreaList(){
		// Uses the same joined key as cityAreas.
		String chooseCity = province + city;
		if(cityAreas.get(chooseCity) != null && ((ArrayList) cityAreas.get(chooseCity)).size() != 0){
			// The tag caches which city the adapter was built for, so returning to the same city
			// keeps its list rather than rebuilding it.
			if(areaList.getAdapter() == null || areaList.getTag() == null || !areaList.getTag().equals(chooseCity)){
				List areas = (List) cityAreas.get(chooseCity);
				List<String> areaNames = new ArrayList<String>();
				// entries are stored as "name+suffix"; only the name is listed
				for(String areaItem : (List<String>) areas){
					// For example, "X+Y" lists as "X".
					areaNames.add(areaItem.split("\\+")[0]);
				}
				areaList.setAdapter(new SelectAdapter(AddressEditActivity.this, 0, areaNames));
				areaList.setTag(chooseCity);
			}
			selectText.setVisibility(View.VISIBLE);
			cityList.setVisibility(View.GONE);
			areaList.setVisibility(View.VISIBLE);
			provinceList.setVisibility(View.GONE);
			// LinkMovementMethod makes the breadcrumb spans clickable. For example, with "P  >  C"
			// the province span covers [0,1) and the city span starts at index 6.
			selectText.setMovementMethod(LinkMovementMethod.getInstance());
			String text = province + "  >  " + city;
			SpannableStringBuilder markupText = new SpannableStringBuilder(new SpannableString(text));
			markupText.setSpan(provinceSpan, 0, province.length(), 0);
			markupText.setSpan(citySpan, text.indexOf(city), city.length() + text.indexOf(city), 0);
			selectText.setText(markupText, TextView.BufferType.NORMAL);
		}else{
			// With no areas for this city, the cached key and the area are cleared and the form
			// shows the region without an area.
			areaList.setTag(null);
			area = "";
			showSelectedText();
		}
	}

	final void showCityList(){
		// The adapter is cached per province through the tag, in the same way as the area list.
		if(cityList.getAdapter() == null || cityList.getTag() == null || !cityList.getTag().equals(province)){
			cityList.setAdapter(new SelectAdapter(AddressEditActivity.this, 0, 
				(List) provinceCities.get(province)));
			cityList.setTag(province);
		}
		selectText.setVisibility(View.VISIBLE);
		cityList.setVisibility(View.VISIBLE);
		areaList.setVisibility(View.GONE);
		provinceList.setVisibility(View.GONE);
		selectText.setMovementMethod(LinkMovementMethod.getInstance());
		// Only the province crumb is shown, and tapping it returns to the province list.
		SpannableStringBuilder markupText = new SpannableStringBuilder(new SpannableString(province));
		markupText.setSpan(provinceSpan, 0, province.length(), 0);
		selectText.setText(markupText, TextView.BufferType.SPANNABLE);
	}

	
	final void showSelectedText(){
		selectLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id(this, "goods_address_edit_input_select_text")))
		.setText(province + " > " + city + " > " + area);
	}
	
	/**
	 * The province adapter comes from loadCityListsOver, so this shows an empty list until the
	 * tables arrive.
	 */
	final void showProvinceList(){
		selectLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.GONE);
		selectText.setVisibility(View.GONE);
		provinceList.setVisibility(View.VISIBLE);
		cityList.setVisibility(View.GONE);
		areaList.setVisibility(View.GONE);
	}
	
	public void addAddressTap(View view){
		if(address == null){
			address = new Address();
		}
		
		// The current picker values are written first, so whatever region is shown is what gets
		// saved.
		address.setRegion(province,city,area);
		EditText text_detail = (EditText) findViewById(R.id(this, 
				"goods_address_edit_detail"));
		EditText text_name = (EditText) findViewById(R.id(this, 
				"goods_address_edit_name"));
		EditText text_phone = (EditText) findViewById(R.id(this, 
				"goods_address_edit_phone"));
		EditText text_zipcode = (EditText) findViewById(R.id(this, 
				"goods_address_edit_zipcode"));
		address.setId(addressId);
		address.setDetail(text_detail.getText().toString());
		address.setName(text_name.getText().toString());
		address.setPhone(text_phone.getText().toString());
		address.setZipcode(text_zipcode.getText().toString());
		
		// Checks run in order and only the first failure shows its message.
		boolean isCorrect = false;
		if(address.getDetail() == null || address.getDetail().equals("")){
			Toast.makeText(this, getString(R.string(this, "goods_address_save_fail_1")), Toast.LENGTH_SHORT).show();
		}else if(address.getName() == null || address.getName().equals("")){
			Toast.makeText(this, getString(R.string(this, "goods_address_save_fail_2")), Toast.LENGTH_SHORT).show();
		}else if(address.getPhone() == null || address.getPhone().equals("")){
			Toast.makeText(this, getString(R.string(this, "goods_address_save_fail_3")), Toast.LENGTH_SHORT).show();
		}else if(address.getPhone().length() != 11){
			Toast.makeText(this, getString(R.string(this, "goods_address_save_fail_4")), Toast.LENGTH_SHORT).show();
		}else if(!Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$").matcher(address.getPhone()).find()){
			Toast.makeText(this, getString(R.string(this, "goods_address_save_fail_5")), Toast.LENGTH_SHORT).show();
		}else{
			isCorrect = true;
		}
		if(isCorrect){
			loadingDialog.setLoadingText(getResources().getString
					(R.string(this, "goods_address_edit_saving")));
			loadingDialog.startLoading();
			// The result arrives as an update broadcast, which stops the dialog.
			AddressManager.getInstance(this)
			.updateAddress(UserManager.getInstance(this).getUser().getUserId(),address);
		}
	}	
	
	public void backAction(View view){
		// A hidden picker means the summary is showing, so back leaves. Otherwise back steps
		// area→city→province, and leaves from the province list.
		if(selectLayout.getVisibility() == View.GONE){
			finish();
		}else if(areaList.getVisibility() == View.VISIBLE){
			cityList.setVisibility(View.VISIBLE);
			showCityList();
		}else if(cityList.getVisibility() == View.VISIBLE){
			showProvinceList();
		}else{
			finish();
		}
	}
	
	public void goBackSelectedProvice(View v){
		showProvinceList();
	}
	
	@Override
	public void onBackPressed() {
		// Calls backAction without super, so back steps through the picker instead of always
		// closing.
		backAction(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "acticity_goods_address_edit"));
		// Empty maps keep the readiness guard in showSelectedAddress false until the tables
		// arrive.
		provinceCities = new HashMap();
		cityAreas = new HashMap();
		TextView title;
		
		loadingDialog = new LoadingDialog(this, 
				getString(R.string(this, "exchange_mian_wait_message")), true, false);
		loadingDialog.startLoading();
		failView = (RequestFailView) findViewById(R.id(this, "goods_address_edit_layout_fail"));
		failView.setVisibility(View.GONE);
		valueLayout = findViewById(R.id(this, "goods_address_edit_layout_value"));
		valueLayout.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id(this, "goods_title_text_head_title"));
		
		selectLayout = findViewById(R.id(this, "goods_address_layout_select"));
		detailLayout = findViewById(R.id(this,"goods_address_layout_detail"));
		selectText = (TextView) findViewById(R.id(this,"goods_address_edit_select_text"));
		// Colour 0 is transparent, so tapping a breadcrumb span leaves no highlight.
		selectText.setHighlightColor(0);

		provinceList = (ListView) findViewById(R.id(this,
				"goods_address_edit_select_list_provice"));
		provinceList.setOnItemClickListener(provinceClickListener);
		cityList = (ListView) findViewById(R.id(this, "goods_address_edit_select_list_city"));
		cityList.setOnItemClickListener(cityClickListener);
		areaList = (ListView) findViewById(R.id(this, "goods_address_edit_select_list_area"));
		areaList.setOnItemClickListener(areaClickListener);
		
		selectText.setVisibility(View.GONE);
		provinceList.setVisibility(View.GONE);
		cityList.setVisibility(View.GONE);
		areaList.setVisibility(View.GONE);
		
		
		title.setText(getString(R.string(this, "goods_address_add")));
		
		IntentFilter filter = new IntentFilter();
		// Only edit mode needs the load broadcasts.
		if(getIntent().getStringExtra("address_id_key") == null){
			this.address = new Address();
			// With the tables still empty this shows nothing yet; the call in loadCityListsOver
			// opens the picker.
			this.showSelectedAddress();
		}else{
			filter.addAction("load_user_address_over");
			filter.addAction("load_user_address_fail");
		}
		filter.addAction("update_user_address_fail");
		filter.addAction("update_user_address_success");
		
		registerReceiver(this.addressReceiver, filter);
		loadData();
	}
	
	@Override
	public void loadCityListsOver(HashMap provinceCities,
			HashMap cityAreas) {
		this.provinceCities = provinceCities;
		this.cityAreas  = cityAreas;
		
		// Provinces are listed in the HashMap's key order.
		ArrayList<String>provinceList = new ArrayList<String>(this.provinceCities.keySet());
		
		SelectAdapter adapter = new SelectAdapter(AddressEditActivity.this, 0, provinceList);
		
		AddressEditActivity.this.provinceList.setAdapter(adapter);
		// The province list is made visible, but it is seen only while selectLayout is shown.
		this.provinceList.setVisibility(View.VISIBLE);
		this.showSelectedAddress();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(addressReceiver);
		super.onDestroy();
	}
	
	/**
	 * 刷新数据
	 */
	@Override
	public void refreshDatas() {
		// Called from the fail view's retry; the view is hidden and both loads are repeated as
		// needed.
		loadingDialog.startLoading();
		failView.setVisibility(View.GONE);
		this.loadData();
	}
	
	/**
	 * Breadcrumb link that returns to the province list.
	 */
	ClickableSpan provinceSpan = new ClickableSpan(){
		@Override
		public void onClick(View widget) {
			AddressEditActivity.this.showProvinceList();
		}
	};
	
	/**
	 * Breadcrumb link that returns to the current province's city list.
	 */
	ClickableSpan citySpan = new ClickableSpan(){
		@Override
		public void onClick(View widget) {
			AddressEditActivity.this.showCityList();
		}
	};
}
