/*
 * Builds requests for shop endpoints: shop listing, a user's orders, product detail, and placing
 * physical or virtual orders. Each request goes to DownloadCenter with a callback object that gets
 * this ShopApi and the caller's ResultCallback. The read requests carry all parameters in the URL.
 * The two order methods send only user_id in the URL and POST the rest with cookie settings.
 * handler is bound to the main looper and is kept for the callback classes.
 */
package com.lf.mm.control.shop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lf.controler.tools.DeviceData;
import com.lf.controler.tools.SoftwareData;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;

public final class ShopApi {
	Handler handler;
	Context context;

	public ShopApi(Context context) {
		this.context = context;
		
		handler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * The categoryid argument is sent as the size parameter.
	 */
	public final void getAllShops(int index, int categoryid,
			ResultCallback callback) {
		String url = "http://shop.example/OrderReturn/getAllShop.json";
		
		url += "?startPage=" + index;
		
		url += "&size=" + categoryid + "&appKey=" + "YOUR_APP_KEY";
		
		DownloadTask task = new DownloadTask();
		
		task.mIsSimple = true;
		
		// Appending currentTimeMillis gives each call its own tag and id; the two calls may read
		// different milliseconds, so tag and id can differ.
		task.mTag = "requestGetAllExchangeBean" + System.currentTimeMillis();
		task.mId = "requestGetAllExchangeBean" + System.currentTimeMillis();
		task.mUrl = url;
		
		DownloadCenter.getInstance(context).start(task, new AllShopsCallback(this, callback));
	}

	public final void getOrderForm(UserInfo userInfo, int index, int size,
			ResultCallback callback) {
		final String sellerurl = "http://shop.example/OrderReturn/getOrderForm.json";
		
		// Without a user no request is made; the callback, if any, gets -9 and a login prompt.
		if(null == userInfo) {
			if(null != callback) {
				callback.onResult(-9, "请先登录");
			}
			return;
		}
		
		StringBuilder urlBuilder = new StringBuilder(sellerurl);
		
		urlBuilder.append("?user_id").append("=").append(userInfo.getUserId());
		urlBuilder.append("&packageName").append("=").append(context.getPackageName());
		urlBuilder.append("&market").append("=")
			.append(SoftwareData.getMetaData("market", context));
		urlBuilder.append("&version").append("=")
			.append(SoftwareData.getVersionName(context));
		// For example index 2 and size 10 append "&startPage=2&size=10".
		urlBuilder.append("&startPage").append("=").append(index);
		urlBuilder.append("&size").append("=").append(size);
		urlBuilder.append("&appKey").append("=").append("YOUR_APP_KEY");
		
		DownloadTask task = new DownloadTask();
		
		task.mIsSimple = true;
		task.mTag = "requestGetExchangeList" + System.currentTimeMillis();
		task.mId = "requestGetExchangeList" + System.currentTimeMillis();
		
		task.mUrl = urlBuilder.toString();
		
		DownloadCenter.getInstance(context).start(task, new OrderFormCallback(this, callback));
	}

	public final void getProductById(String productId, ResultCallback callback) {
		String url = "http://shop.example/OrderReturn/getProductById.json";
			
		// productId is concatenated as given, so a null id becomes the text "null".
		url += "?productId=" + productId + "&appKey=" + "YOUR_APP_KEY";
		
		DownloadTask task = new DownloadTask();
		
		task.mIsSimple = true;
		// Shares the tag prefix used by getAllShops; only the time suffix tells them apart.
		task.mTag = "requestGetAllExchangeBean" + System.currentTimeMillis();
		task.mId = "requestGetAllExchangeBean" + System.currentTimeMillis();
		task.mUrl = url;
		
		DownloadCenter.getInstance(context).start(task, new ProductCallback(
				this, callback));
	}

	/**
	 * formatId is sent as address_id and productFormatId as product_formatId.
	 */
	public final void addOrderForm(String userId, String productId,
			String productFormatId, String formatId, int num,
			ResultCallback callback) {
		String sellerurl2 = "http://shop.example/OrderReturn/addOrderForm.json";
		
		sellerurl2 += "?user_id=" + userId;
		
		// 其余参数作为 POST 内容发送
		String query = "&codeversion=" + 11;
		query += "&product_formatId=" + productFormatId;
		query += "&product_id=" + productId;
		query += "&num=" + num;
		query += "&address_id=" + formatId;
		query += "&appKey=" + "YOUR_APP_KEY";

		query += "&imei=" + DeviceData.getImei(context);
		query += "&packageName=" + context.getPackageName();
		query += "&market=" + SoftwareData.getMetaData("market", context);
		query += "&version=" + SoftwareData.getVersionName(context);
		
		query += "&template=" + SoftwareData.getMetaData("template", context);
		// The template version is read from the "update" meta-data key.
		query += "&templateVersion=" + SoftwareData.getMetaData("update", context);
		
		DownloadTask task = new DownloadTask();
		
		task.mIsSimple = true;
		task.isPost = true;
		task.queryString = query;
		
		task.mTag = "requestExchangeGoods" + System.currentTimeMillis();
		task.mId = "requestExchangeGoods" + System.currentTimeMillis();
		
		task.mUrl = sellerurl2;
		
		task.cookiePath = PushBean.getCookiePath(context);
		// Both order methods use the same cookie path and cookieStatus value.
		task.cookieStatus = 2;
		
		DownloadCenter.getInstance(context).start(task, new AddOrderCallback(
				this, callback));
	}

	/**
	 * productType is sent as product_formatId, userMobile as number and serialNum as pay_name; no
	 * address is sent.
	 */
	public final void addFictitiousOrderForm(String userId,
			String productId, String productType, String userMobile,
			String serialNum, int num, ResultCallback callback) {
		String sellerurl2 = "http://shop.example/OrderReturn/addFictitiousOrderForm.json";
		
		sellerurl2 += "?user_id=" + userId;
		
		// 其余参数作为 POST 内容发送
		String query = "&codeversion=" + 11;
		query += "&product_formatId=" + productType;
		query += "&number=" + userMobile;
		query += "&pay_name=" + serialNum;
		query += "&num=" + num;
		query += "&product_id=" + productId;
		
		query += "&appKey=" + "YOUR_APP_KEY";
		
		query += "&imei=" + DeviceData.getImei(context);
		query += "&packageName=" + context.getPackageName();
		query += "&market=" + SoftwareData.getMetaData("market", context);
		query += "&version=" + SoftwareData.getVersionName(context);
		
		query += "&template=" + SoftwareData.getMetaData("template", context);
		query += "&templateVersion=" + SoftwareData.getMetaData("update", context);
		
		DownloadTask task = new DownloadTask();
		
		task.mIsSimple = true;
		task.isPost = true;
		task.queryString = query;
		
		task.mTag = "requestExchangeGoods" + System.currentTimeMillis();
		task.mId = "requestExchangeGoods" + System.currentTimeMillis();
		
		task.mUrl = sellerurl2;
		
		task.cookiePath = PushBean.getCookiePath(context);
		task.cookieStatus = 2;
		
		DownloadCenter.getInstance(context).start(task, new AddFictitiousOrderCallback(
				this, callback));
	}
}
