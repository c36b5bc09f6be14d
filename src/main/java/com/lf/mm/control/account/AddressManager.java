/*
 * Keeps one shared instance that caches the user's address list and holds the context and a
 * main-thread handler used by every call. Server calls build a DownloadTask with the cookie path
 * and cookie status, then hand it to DownloadCenter with a callback object that receives this
 * manager. Offline or already-cached states are reported by broadcast intents instead. Region data
 * is parsed from GBK JSON into two maps and posted back on the main thread. The default address is
 * saved as an id in SharedPreferences and resolved against the cached list, falling back to the
 * first entry.
 */
package com.lf.mm.control.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lf.controler.tools.NetWorkManager;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.model.Address;
import com.lf.mm.control.money.PushBean;
import com.fentalix.tool.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：地址管理
 */
public final class AddressManager {
	
	/**
	 * Created lazily by getInstance, so only the first caller's context is kept and later context
	 * arguments are ignored.
	 */
	private static AddressManager instance;

	private AddressManager(Context context) {
		this.context = context;

		// Bound to the main looper so that results posted from worker threads, as in parseRegions,
		// reach listeners on the UI thread.
		handler = new Handler(Looper.getMainLooper());
	}

	public static AddressManager getInstance(Context context) {

		if (instance == null) {
			instance = new AddressManager(context);
		}

		return instance;
	}

	/**
	 * Null means not yet loaded; requestAddresses treats any non-null list as loaded and skips the
	 * network.
	 */
	List<Address> addresses;

	public final List<Address> getAddresses() {
		return addresses;
	}

	/**
	 * 描述：添加地址，已存在相同 id 的地址时不再添加
	 */
	static void addAddress(AddressManager manager, Address address) {
		// The first address creates the list, so no duplicate check is needed.
		if (manager.addresses == null) {
			manager.addresses = new ArrayList<Address>();
			manager.addresses.add(address);
			return;
		}
		if (manager.addresses.size() != 0) {
			// Duplicates are judged by id with TextUtils.equals, so two null ids also count as
			// equal; the loop scans every entry even after a match.
			boolean exists = false;
			for (Address item : manager.addresses) {
				if (TextUtils.equals(address.getId(), item.getId())) {
					exists = true;
				}
			}
			if (!exists) {
				manager.addresses.add(address);
			}
			return;
		}
		manager.addresses.add(address);
	}

	/**
	 * 描述：解析 GBK 编码的省市区数据，并在主线程回调结果
	 */
	static void parseRegions(AddressManager manager, InputStream in, AddressDataListener listener)
			throws IOException, JSONException {
		// The whole stream is buffered before decoding, because a GBK character can be split
		// across two 1024-byte reads.
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int read;
		while ((read = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, read);
		}
		// The caller's stream is closed here, so it cannot be reused afterwards.
		in.close();

		// Malformed text throws JSONException to the caller, since this line is outside the try
		// block.
		JSONObject root = new JSONObject(new String(bytes.toByteArray(), "gbk"));
		HashMap provinces = new HashMap();
		HashMap areas = new HashMap();
		try {
			// A missing "data" array or name is caught below and only printed, so the listener is
			// then never called.
			JSONArray provinceArray = root.getJSONArray("data");
			for (int i = 0; i < provinceArray.length(); i++) {
				JSONObject province = provinceArray.getJSONObject(i);
				String provinceName = province.getString("name");
				JSONArray cityArray;
				// A province without "cities" is skipped and gets no entry in the provinces map.
				try {
					cityArray = province.getJSONArray("cities");
				} catch (Exception e) {
					continue;
				}
				ArrayList<String> cities = new ArrayList<String>();
				for (int j = 0; j < cityArray.length(); j++) {
					JSONObject city = cityArray.getJSONObject(j);
					String cityName = city.getString("name");
					cities.add(cityName);
					JSONArray areaArray;
					try {
						// A city without "areas" is still listed under its province but gets no
						// entry in the areas map.
						areaArray = city.getJSONArray("areas");
					} catch (Exception e) {
						continue;
					}
					ArrayList<String> areaList = new ArrayList<String>();
					for (int k = 0; k < areaArray.length(); k++) {
						String areaName = areaArray.getJSONObject(k).getString("n");
						String areaCode = areaArray.getJSONObject(k).getString("c");
						// Name and code are joined with "+", e.g. n "East" and c "001" give
						// "East+001".
						areaList.add(areaName + "+" + areaCode);
					}
					// 区县列表以“省名+市名”为键
					areas.put(provinceName + cityName, areaList);
				}
				// Stored only after all its cities were read, with the same list reference used
				// for lookups.
				provinces.put(provinceName, cities);
			}
			// Both maps are posted in one Runnable once parsing has finished.
			manager.handler.post(new AddressDataResult(manager, listener, provinces, areas));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final public void saveDefaultAddress(Address address) {

		SharedPreferences spf = context.getSharedPreferences(
				"default_address_spf",Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = spf.edit();
		// Only the id is stored; getDefaultAddress resolves it against the cached list.
		editor.putString("default_address_id", address.getId());
		editor.commit();
	}

	/**
	 * 描述：加载地址
	 * 
	 * @param listener
	 * 		回调
	 */
	public final void loadAddresses(final AddressDataListener listener) {

		// Each call starts a new thread running AddressLoadTask with this manager and the
		// listener.
		new Thread(new AddressLoadTask(this, listener)).start();

	}
	/**
	 * 描述：向服务器请求所有地址
	 * @param userId 用户Id
	 */
	public final void requestAddresses(String userId) {
		// Once the list is cached, this only broadcasts completion and never refreshes from the
		// server.
		if(addresses != null){
			context.sendBroadcast(new Intent("load_user_address_over"));
			return;
		}
		// When offline, the error text is sent in the "err" extra of the failure broadcast.
		if (!NetWorkManager.getInstance(context).isConnect()) {
			Intent intent = new Intent("load_user_address_fail");

			intent.putExtra("err", context.getResources().getString(
					R.string(context,"content_web_is_closed")));

			context.sendBroadcast(intent);

			return;
		}

		String ip = "http://api.example/OrderReturn/getAddress.json";

		String url = ip + "?user_id=" + userId + "&appKey=YOUR_APP_KEY";

		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		// The tag and id each read the clock separately, so they can differ by a millisecond.
		task.mTag = "requesetAddress" + System.currentTimeMillis();
		task.mId = "requesetAddress" + System.currentTimeMillis();
		task.mUrl = url;
		task.cookiePath=PushBean.getCookiePath(context);
		task.cookieStatus = 2;
		DownloadCenter.getInstance(context).start(task, new AddressListCallback(this));
	}
	public final void updateAddress(String userId,Address address) {
		if (!NetWorkManager.getInstance(context).isConnect()) {
			Intent intent = new Intent("update_user_address_fail");

			intent.putExtra("err", context.getResources().getString(
					R.string(context,"content_web_is_closed")));

			context.sendBroadcast(intent);

			return;
		}

		String ip = "http://api.example/OrderReturn/updateAddress.json";

		String url = ip + "?user_id=" + userId;
		
		// Only user_id goes in the URL; the address fields are sent separately in queryString,
		// each encoded as UTF-8.
		String queryString = "&appKey=YOUR_APP_KEY" + "&address_code=" + encodeValue(address.getAddressCode())
				+ "&home_number=" + encodeValue(address.getHomeNumber()) + "&user_name=" + encodeValue(address.getUserName())
				+ "&phone=" + encodeValue(address.getPhone()) + "&zip_code=" + encodeValue(address.getZipCode())
				+ "&info=" + encodeValue(address.getInfo());
		
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.isPost = true;
		task.mTag = "requesetAddress" + System.currentTimeMillis();
		task.mId = "requesetAddress" + System.currentTimeMillis();
		task.mUrl = url;
		task.queryString = queryString;
		task.cookiePath=PushBean.getCookiePath(context);
		task.cookieStatus = 2;
		DownloadCenter.getInstance(context).start(task, new AddressUpdateCallback(this));
	}
	/**
	 * 描述：获取默认地址
	 */
	public final Address getDefaultAddress() {
		Address address = null;
		
		// A null or empty cache gives null rather than an address.
		if(addresses == null || addresses.size() == 0){
			return address;
		}
		
		SharedPreferences spf = context.getSharedPreferences(
				"default_address_spf", Context.MODE_PRIVATE);
		
		String defId = spf.getString("default_address_id", "");
		
		// Falls back to the first address when no id matches, e.g. when no default was ever saved
		// and the stored id is "".
		address = addresses.get(0);
		
		for(Address add: addresses){
			if(add.getId().equals(defId)){
				address = add;
			}
		}
		
		return address;
	}
	/**
	 * String.valueOf turns a null field into the text "null" before encoding; UTF-8 is always
	 * supported, so the catch branch returns the raw text.
	 */
	private static String encodeValue(Object value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	Context context;
	Handler handler;

	
}
