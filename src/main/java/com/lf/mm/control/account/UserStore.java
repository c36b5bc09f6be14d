/*
 * Holds the current user and sends the account requests that change it: loading and saving the
 * cached user, portrait upload, friend income, profile update, invitation code, phone binding and
 * third-party binding. Each request method builds a DownloadTask and hands it to DownloadCenter
 * with a callback that is given this store, so the callback can reach saveUser and the main-thread
 * handler. The profile update and the invitation code run synchronously or asynchronously as
 * isSync chooses. The local user is kept as JSON in two files, which saveUser writes together and
 * loadCachedUser tries in turn.
 */
package com.lf.mm.control.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lf.controler.tools.BitmapUtils;
import com.lf.controler.tools.DeviceData;
import com.lf.controler.tools.SoftwareData;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.controler.tools.download.RequestParams;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.common.LocationInfo;
import com.lf.mm.control.common.LocationLoader;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.view.tools.imagecache.BitmapSimpleName;
import com.fentalix.screensaver.controler.content.editor.ScreenSaverInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

final class UserStore {

	private Context context;
	/**
	 * Set by loadCachedUser; saveUser writes files but does not replace this field.
	 */
	private UserInfo currentUser;

	public UserStore(Context context) {
		super();
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Created on the main looper in the constructor; the callbacks pass it through their owner
	 * reference to AccountResult.deliver.
	 */
	Handler handler;

	/**
	 * 描述：初始化头像，加载本地已缓存的头像
	 */
	private void applyCachedPortrait(UserInfo userInfo) {

		if(userInfo == null){
			return;
		}

		File cachePath = PushBean.getCacheDir(context);

		// The cached file name comes from the portrait URL through BitmapSimpleName.gen, so a new
		// URL does not find the old file and the path is cleared.
		File portrait = new File(cachePath, BitmapSimpleName.gen(userInfo.getPortraitUrl()));

		if (portrait.exists()){
			userInfo.setPortraitPath(portrait.getAbsolutePath());
		}else{
			// Cleared when nothing is cached, so the path names a file only if that file existed
			// at the time of this check.
			userInfo.setPortraitPath(null);
		}
	}

	/**
	 * 描述：加载持久化的或默认的用户信息
	 */
	public final UserInfo loadCachedUser(){
		// The primary file comes first, and the second copy is used only when the primary is
		// missing; if neither exists, an empty UserInfo, which isLoggedOut, becomes the current
		// user.
		File fReal = new File(PushBean.getUserInfoPath(context));
		if(!fReal.exists())
			fReal= new File(PushBean.getUserInfoPathFromPrefs(context));
		if(!fReal.exists()){
			currentUser=new UserInfo();
		}else{
			try {
				InputStream in= new FileInputStream(fReal);
				String body=PushBean.readStreamToString(in);
				currentUser=new UserInfo(new JSONObject(body));
				applyCachedPortrait(currentUser);
			} catch (Exception e) {
				e.printStackTrace();
				// Only the chosen file is deleted when it cannot be read or parsed, so the next
				// load does not fail on it; the other copy is kept.
				fReal.delete();
				currentUser=new UserInfo();
			}
		}
		return currentUser;
	}

	/**
	 * 描述：持久化用户信息
	 * @throws JSONException 
	 * @throws IOException 
	 */
	public final void saveUser(UserInfo user)
			throws IOException, JSONException {
		// Locking on this keeps two saves from interleaving their writes to the two copies.
		synchronized (this) {
			File fReal = new File(PushBean.getUserInfoPath(context));
			File fTrail = new File(PushBean.getUserInfoPathFromPrefs(context));
			// toJson leaves out null fields, so an unset value is stored as a missing key and
			// reads back as null.
			String body=user.toJson().toString();
			PushBean.writeStringToFile(body, fReal,false);
			PushBean.writeStringToFile(body, fTrail,false);
			applyCachedPortrait(user);
		}
	}
	/**
	 * 描述：上传头像请求
	 * 
	 * @param bitmap 图片
	 * @param callback 回调
	 */
	public final void uploadPortrait(final UserInfo userInfo, Bitmap bitmap,
			final int resizeWidth, final int resizeHeight, final ResultCallback callback, final boolean isSync) {

		// A null or recycled bitmap is refused with -9 before anything is written or sent.
		if(bitmap != null && !bitmap.isRecycled()){

			File cachePath = PushBean.getCacheDir(context);

			// A fixed file name in the cache directory, so each upload overwrites the last
			// temporary file; the file and the directory go to the callback.
			File icon = new File(cachePath, "temp.png");

			BitmapUtils.saveBitmap(bitmap, icon.getAbsolutePath());

			DownloadTask downLoadTask = new DownloadTask();

			RequestParams params = new RequestParams();
			try {

				params.addBodyParameter("file", icon);

				params.addBodyParameter("height", URLEncoder.encode(220+"", "UTF-8"));

				params.addBodyParameter("width", URLEncoder.encode(220+"", "UTF-8"));


				// A null user id makes URLEncoder.encode throw; the catch turns any failure here
				// into -5 and returns before a request is made.
				params.addBodyParameter("user_id", URLEncoder.encode(userInfo.getUserId(),"UTF-8"));

			} catch (Exception e) {
				if(callback != null){
					callback.onResult(-5, "参数错误");
				}
				return;
			}

			downLoadTask.requestParams = params;

			downLoadTask.mUrl = "http://api.example/money/moneyUserPicture.json?appKey=YOUR_APP_KEY";

			downLoadTask.mIsSimple = true;
			downLoadTask.mTag = "uploadUserPortrait" +System.currentTimeMillis();
			downLoadTask.mId = "uploadUserPortrait" + System.currentTimeMillis();

			PortraitUploadCallback postPortraitCallback = 
					new PortraitUploadCallback(this, icon, true, callback, cachePath, userInfo);

			// Always started with startSync, and the callback's sync flag is always true.
			DownloadCenter.getInstance(context).startSync(downLoadTask, postPortraitCallback);

		}else{ 
			if(callback != null)
				callback.onResult(-9, "请上传正确的头像");
		}
	}
	/**
	 * 描述：请求好友充值总金额
	 * 
	 * @param userInfo 用户信息
	 */
	public final void requestFriendsIncome(UserInfo userInfo, ResultCallback callback){
		String imei = null;
		String pho = null;

		// A guest or a null user is identified by the device IMEI alone; a user with a phone sends
		// the stored IMEI, plus the phone when it has at least 11 characters.
		if(userInfo == null || userInfo.isGuest()){
			imei = DeviceData.getImei(context);
		}else{
			pho = userInfo.getPhone();

			imei = userInfo.getImei();
		}

		String ip = "http://api.example/money/friendIncom.json";

		String url = ip + "?" + "imei=" + imei + "&user_id=" + (userInfo == null ? "" : userInfo.getUserId()) + "&appKey=YOUR_APP_KEY";

		if(pho != null && pho.length() >= 11){
			url += "&phone="+ pho;
		}
		
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.mTag = "requestFriendsIncome" + System.currentTimeMillis();
		task.mId = "requestFriendsIncome" +System.currentTimeMillis();
		task.mUrl = url;

		// Always asynchronous.
		DownloadCenter.getInstance(context).start(task, new FriendsIncomeCallback(this, callback));

	}
	/**
	 * 描述：修改用户信息
	 */
	public final void modifyUserInfo(final UserInfo userInfo,
			final ResultCallback callback, boolean isSync) {

		// userInfo must not be null, because its fields are read without a check.
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.mTag = "requestModify" + System.currentTimeMillis();
		task.mId = "requestModify" + System.currentTimeMillis();
		task.mUrl = "http://api.example/money/userUpdate.json";
		task.isPost = true;

		String queryString = "imei="+ userInfo.getImei()+ "&appKey=YOUR_APP_KEY";

		try {
			queryString += "&user_id="+ userInfo.getUserId();

			queryString += "&sex="+ userInfo.getSex();

			// A null icon URL is sent as an empty value; getNick already gives "" for null, so the
			// nick encodes safely.
			queryString += "&icon_url=" + URLEncoder.encode(userInfo.getIconUrl() == null ? "":userInfo.getIconUrl(), "UTF-8");

			queryString += "&nick="+ URLEncoder.encode(userInfo.getNick(), "UTF-8");

			// Only a non-guest sends a phone, so a blank or "null" phone is never sent.
			if(!userInfo.isGuest()){
				queryString += "&phone="+ userInfo.getPhone();
			}

			String birthday = userInfo.getBirthday();

			// getBirthday never returns null, so this check screens out the text "null" and
			// blanks; for example, a birthday of two spaces is left out.
			if(birthday != null && !"null".equals(birthday) && !"".equals(birthday.trim())){
				queryString += "&birthday="+ URLEncoder.encode(birthday, "UTF-8");
			}


		} catch (Exception e) {
			// An encoding failure is only printed; the query keeps the parameters added before it.
			e.printStackTrace();
		}

		task.queryString = queryString;
		// Uses the same cookie path and cookie status 2 as addInvitationCode.
		task.cookiePath=PushBean.getCookiePath(context);
		task.cookieStatus= 2;
		UserModifyCallback userModifyCallback = 
				new UserModifyCallback(this, isSync, callback, userInfo);

		if(isSync){
			DownloadCenter.getInstance(context).startSync(task, userModifyCallback);
		}else{
			DownloadCenter.getInstance(context).start(task, userModifyCallback);
		}
	}
	/**
	 * 描述：添加邀请码
	 */
	public final void addInvitationCode(UserInfo userInfo,final String invitationcode,
			final ResultCallback callback, boolean isSync) {

		// Checked in order: no user, then an inviter already bound. Both end with -9 and send no
		// request.
		if (userInfo == null) {
			if (callback != null) {
				callback.onResult(-9, "添加邀请码失败");
			}
			return;
		}

		String friendUserId = userInfo.getFriendUserId();

		if (friendUserId != null &&  friendUserId.trim().length() > 0) {
			//说明已经绑定了邀请码
			if (callback != null)  {
				callback.onResult(-9, "请勿重复添加邀请码");
			}

			return;
		}

		String ip = "http://api.example/money/friendAdd.json"
				+ "?user_id=" + userInfo.getUserId();

		String imei = null;

		if(userInfo == null || userInfo.isGuest()){
			imei = DeviceData.getImei(context);
		}else{

			imei = userInfo.getImei();
		}


		String queryString = "";

		// The code is appended as given; UserUpdateTask passes it trimmed.
		queryString += "&code=" + invitationcode;

		queryString += "&imei="+ imei +"&appKey=YOUR_APP_KEY";

		queryString += "&package_name="+ context.getPackageName()
				+"&codeversion=11"
				+"&version="+ SoftwareData.getVersionName(context)
				+"&template_name="+SoftwareData.getMetaData("template", context)
				+"&template_version="+SoftwareData.getMetaData("update" ,context);

		LocationInfo locationData = LocationLoader.getInstance(context).getLocation();

		if(locationData == null){
			// When no location is known, the fixed value 404 is sent for both coordinates.
			queryString += "&longitude=404&latitude=404";
		}else{
			queryString += "&longitude=" + locationData.getLongitude()
					+"&latitude=" + locationData.getLatitude();
		}


		try {

			// An encoding failure is printed, and the device fields from the failing one onward
			// are left out.
			queryString += "&imsi="+ DeviceData.getImsi(context)
					+"&mac=" + URLEncoder.encode(DeviceData.getMac(context), "UTF-8");

			String firstTime = ScreenSaverInitializer.getFirstOpenTime(context, "yyyy-MM-dd HH:mm:ss");

			queryString += "&first_open_app_time=" + URLEncoder.encode(firstTime, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.mTag = "addInvitationCode" +System.currentTimeMillis();
		task.mId = "addInvitationCode" + System.currentTimeMillis();
		task.mUrl = ip;
		task.queryString = queryString;
		// A POST to a URL that already carries user_id; the rest of the query, which starts with
		// "&", goes in the body.
		task.isPost = true;
		task.cookiePath=PushBean.getCookiePath(context);
		task.cookieStatus= 2;

		InvitationCallback invitationCallback = 
				new InvitationCallback(this, isSync, callback, userInfo, invitationcode);

		if(isSync){
			DownloadCenter.getInstance(context).startSync(task, invitationCallback);
		}else{
			DownloadCenter.getInstance(context).start(task, invitationCallback);
		}
	}
	/**
	 * 描述：绑定手机号 
	 * @param phone 手机号
	 * @param verificationCode 验证码
	 * @param user_id 用户Id
	 * @param callback 回调
	 */
	public final void bindPhone(String user_id, String phone,
			String verificationCode, final ResultCallback callback){

		String ip = "http://api.example/money/userBind.json";

		// Only user_id goes in the URL; the phone, the verification code and the device fields go
		// in the POST body.
		String url = ip + "?user_id=" + user_id;

		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.isPost = true;


		String queryString = "phone=" + phone 
				+ "&codeversion=11"
				+"&appKey=YOUR_APP_KEY"
				+"&obtain=" + verificationCode

				+"&imei="+ DeviceData.getImei(context);

		queryString += 
				"&package_name="+ context.getPackageName() 
				+"&version="+ SoftwareData.getVersionName(context)

				+"&template_name="+SoftwareData.getMetaData("template", context)
				+"&template_version="+SoftwareData.getMetaData("update" ,context);

		LocationInfo locationData = LocationLoader.getInstance(context).getLocation();


		if(locationData == null){
			queryString += "&longitude=404&latitude=404";
		}else{
			queryString += "&longitude=" + locationData.getLongitude()
					+"&latitude=" + locationData.getLatitude();
		}

		try {
			queryString += "&imsi="+ DeviceData.getImsi(context)
					+ "&mac=" + URLEncoder.encode(DeviceData.getMac(context), "UTF-8");

			final String firstTime = ScreenSaverInitializer.getFirstOpenTime(context, "yyyy-MM-dd HH:mm:ss");
			queryString += "&first_open_app_time=" + URLEncoder.encode(firstTime, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		task.queryString = queryString;
		task.mTag = "register" + System.currentTimeMillis();
		task.mId = "register" + System.currentTimeMillis();
		task.mUrl = url;

		// Always asynchronous, and no cookie path is set for this request.
		DownloadCenter.getInstance(context).start(task, new PhoneBindCallback(this, callback)); 
	}

	/**
	 * 
	 * 描述：绑定第三方 ----QQ APPID，微信 APPID,用户昵称，性别，头像地址
	 * @param qqAppId  QQ APPID
	 * @param wechatAppId  微信 APPID
	 * @param name 用户昵称
	 * @param sex  性别，男：M，女：F
	 * @param iconUrl  头像地址
	 */
	public final void bindThirdParty(String userId, String qqAppId,
			String wechatAppId, String name, String sex,
			String iconUrl, String unionId,final ResultCallback callback){
		String ip = "http://api.example/money/bindWechatAndQQ.json";

		String url = ip + "?user_id=" + userId;

		String queryString = "&qq_app_id=" + qqAppId 
				+ "&appKey=YOUR_APP_KEY"
				+ "&wechat_app_id=" + wechatAppId
				+ "&unionid=" + unionId
				+"&name=" + name
				+"&sex=" + sex
				+"&icon_url=" + iconUrl;


		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		task.queryString = queryString;
		task.isPost = true;
		task.mTag = "requestVerifyPhone" + System.currentTimeMillis();
		task.mId = "requestVerifyPhone" + System.currentTimeMillis();
		task.cookiePath=PushBean.getCookiePath(context);
		// Cookie status 1 here, where modifyUserInfo and addInvitationCode use 2.
		task.cookieStatus= 1;
		task.mUrl = url;

		DownloadCenter.getInstance(context).start(task, new ThirdPartyBindCallback(this, callback)); 
	} 

}
