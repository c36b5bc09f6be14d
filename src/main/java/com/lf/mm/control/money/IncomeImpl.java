/*
 * Keeps a local income snapshot and invite-income record in files under the app's storage, and
 * sends task-related reports to the income server. The constructor loads both files and registers
 * a minute-tick receiver. getSnapshot and saveSnapshot read and rewrite the snapshot JSON while
 * holding a lock on the file object, and saveSnapshot tells the listener when the stored date
 * changes. The request methods build query URLs from device, user, location and task data. They
 * hand these URLs to DownloadCenter together with callback objects that receive this instance as
 * owner. Results that end a request early are posted through the main-thread handler.
 */
package com.lf.mm.control.money;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lf.controler.tools.ApkUtil;
import com.lf.controler.tools.DeviceData;
import com.lf.controler.tools.SoftwareData;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.bean.InviteRecord;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.common.ConfigRequester;
import com.lf.mm.control.common.LocationInfo;
import com.lf.mm.control.common.LocationLoader;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.info.IncomeInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.screensaver.controler.content.editor.ScreenSaverInitializer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class IncomeImpl  {

	/**
	 * Used for file paths, device data and broadcasts; callbacks such as TaskCompleteCallback read
	 * it through their owner reference.
	 */
	Context context;
	/**
	 * Bound to the main looper, so notifier runnables posted here or by the callbacks through
	 * owner.handler run on the UI thread.
	 */
	Handler handler;
	/**
	 * Last invite income read from disk; it stays null when the file is empty or cannot be parsed,
	 * which makes getRecordValue return 0.
	 */
	InviteRecord cachedRecord;
	/**
	 * Also the lock object for getSnapshot and saveSnapshot, so their read and write of this file
	 * do not interleave with each other.
	 */
	private File snapshotFile;
	private UserManager dataStore;
	/**
	 * Set at construction or by the last saveSnapshot; saveSnapshot compares its date with the new
	 * info's date to decide whether to notify.
	 */
	private IncomeInfo snapshot;
	
	
	/**
	 * Optional; while null, saveSnapshot only writes the file.
	 */
	private IncomeListener listener;
	
	public IncomeImpl(Context context) {
		this.context = context;
		this.handler = new Handler(Looper.getMainLooper());
		// 封装上次最新的余额信息
		this.snapshotFile = new File(context.getFilesDir(), "income/snapshot.json");
		// Creates the income directory so that later writes to the snapshot file have a parent
		// directory to land in.
		snapshotFile.getParentFile().mkdirs();
		dataStore = UserManager.getInstance(context);
		// 读取上次最新的邀请收益
		try {
			File inviteIncomeFile = PushBean.getInviteIncomeFile(this.context);
			// An empty or absent file leaves the record null, and a parse failure is caught below
			// with the same result.
			cachedRecord = inviteIncomeFile.length() > 0 ? 
					new InviteRecord(new JSONObject(PushBean.readFileToString(inviteIncomeFile)))
					: null;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 读取上次最新的余额信息
		if(snapshotFile.length() > 0)
			try {
				// A corrupt snapshot is only logged and leaves snapshot null, so the first
				// saveSnapshot afterwards will not fire the listener.
				this.snapshot = new IncomeInfo(new JSONObject(PushBean.readFileToString(this.snapshotFile)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		//注册收益变化分钟监听
		IntentFilter timeChangeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		// ACTION_TIME_TICK arrives once a minute. Registering on the application context decouples
		// the receiver from the passed context's lifetime, and each new instance adds another
		// receiver.
		context.getApplicationContext().registerReceiver(new InnerReceiver(this), timeChangeFilter);
	}

	// 保存邀请收益到本地
	static void saveInviteRecord(IncomeImpl impl, InviteRecord record) throws IOException, JSONException {
		// Only price, count and value are persisted. cachedRecord is not updated here, so
		// getRecordValue shows the new value only after an instance reloads the file.
		JSONObject obj = new JSONObject();
		obj.put("price", record.getPrice());
		obj.put("count", record.getCount());
		obj.put("value", record.getValue());
		PushBean.writeStringToFile(obj.toString(), PushBean.getInviteIncomeFile(impl.context), false);
	}

	// 本地查询余额信息
	public final IncomeInfo getSnapshot() {
		IncomeInfo income = null;
		
		// The result is the stored snapshot or, when the file is empty or unreadable, a fresh
		// IncomeInfo whose yesterday, week, month and total figures are "0". This gives callers
		// that parse them as numbers a valid value.
		if(snapshotFile.length() > 0) {
			try {
				synchronized (snapshotFile) {
					JSONObject jsonIncome = new JSONObject(PushBean.readFileToString(snapshotFile));
					income=new IncomeInfo(jsonIncome);
				}
				// Compares the calendar day of the file's last modification with today. For a file
				// written at 23:59 and read at 00:01 the strings differ, so day money is zeroed
				// and saveSnapshot rewrites the file. The rewrite moves its modification day to
				// today, so the reset happens once per day.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
				String smd = formatter.format(new Date( snapshotFile.lastModified()));
				String md= formatter.format(new Date(System.currentTimeMillis()));
				if(!smd.equals(md)){//跨天清空当天收益信息
					income.setDayMoney(0);//跨天当天收益为0
					saveSnapshot(income);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally{
				// Runs after JSON or IO failures too. If only the later save failed, income keeps
				// the parsed values; defaults replace it only when parsing failed.
				if(income==null){
					//读取失败得到一个空数据
					income = new IncomeInfo();
					  //设置初始数据
			        	income.setYesterdayMoney("0");
			        	income.setWeekMoney("0");
			        	income.setMonthMoney("0");
			        	income.setTotalMoney("0");		  
				}
			}
		}else {
			//文件不存在得到一个空数据
			income = new IncomeInfo();
			  //设置初始数据
	        	income.setYesterdayMoney("0");
	        	income.setWeekMoney("0");
	        	income.setMonthMoney("0");
	        	income.setTotalMoney("0");		  
		}
		return income;
	}


	//从服务器查询余额信息
	public final void refresh(ResultCallback callback) {
			// The work runs through UserManager's execute; IncomeRefresher gets this instance and
			// the caller's callback.
			dataStore.execute(new IncomeRefresher(this, callback));
	}

	//查询历史余额信息
	public final void requestHistory(UserInfo user,String nowTime, String action, int page,ResultCallback callback) {
		
		String imei;
		// A logged-in user's stored device id is sent; otherwise the IMEI is read from the device.
		if (user != null && !user.isLoggedOut()) {
			user.getPhone();
			imei = user.getDeviceId();
		} else {
			imei = DeviceData.getImei(this.context);
		}
		// 生成服务器接口地址
		String url = "http://www.service.example/money/getHistoryMoneyByUserId.json";
		url += "?imei=" + imei;
		// A null user sends an empty user_id, while a logged-out user still sends its id.
		url += "&user_id=" + (user != null ? user.getUserId() : "");
		String encAppKey = "YOUR_APP_KEY";
		url += "&appKey=" + encAppKey;
        DownloadTask dt = new DownloadTask();
        dt.mIsSimple = true;
        // Tag and id include the current time, so repeated requests get distinct tags and ids.
        dt.mTag = "requestIncomeSnapshot" + System.currentTimeMillis();
        dt.mId = "requestIncomeSnapshot" + System.currentTimeMillis();
        dt.mUrl = url;
        // Unlike the report methods, no POST flag or cookie path is set here; HistoryCallback
        // passes the result on to callback.
        DownloadCenter.getInstance(this.context).start(dt, new HistoryCallback(this,callback));
	}
	// 安装统计
		public final void reportInstall(UserInfo user, TaskItem task,ResultCallback callback) {
			String phone = null;
			if (user != null && (!user.isLoggedOut())) {
				// The phone comes only from a logged-in user, and it is attached below only when
				// it has at least 11 characters.
				phone = user.getPhone();
			}
			// 生成服务器接口地址
			String imei = DeviceData.getImei(this.context);
			String url = "http://www.service.example/money/addInstallCount.json";
			url += "?imei=" + imei;
			url += "&entrance_id=" + task.getEntranceId();
			url += "&type_status=" + "5";
			url += "&task_id=" + task.getTaskId();
			// 如果手机号码为national的电话则要上传号码
			if (phone != null && phone.length() >= 11) {
				url += "&phone=" + phone;
			}

			url += "&package_name=" + this.context.getPackageName();
			url += "&appKey=" + "YOUR_APP_KEY";
			//添加版本信息	
			// 获取版本
			String version = SoftwareData.getVersionName(this.context);
			url += "&version=" + version;
			url += "&template_name=" + SoftwareData.getMetaData("template", this.context);// 获取模板名
			url += "&template_version=" + SoftwareData.getMetaData("update", this.context);// 获取模板版本
			
			// 加载地理坐标信息
			LocationInfo loc = null;
			try {
				loc = LocationLoader.getInstance(context).getLocation();
			} catch (Exception e) {

			}
			// Location errors are swallowed; with no location, both coordinates get the fixed
			// value 404.
			if (null == loc) {
				url += "&longitude=" + "404" + "&latitude=" + "404";
			} else {
				url += "&longitude=" + loc.getLongitude() + "&latitude="
						+ loc.getLatitude();
			}
			// 新增设备信息
			try {
				// If encoding throws, it does so before the += assigns, so the URL lacks all
				// device fields and the request still goes ahead.
				url += "&imsi=" + DeviceData.getImsi(this.context)
						+ "&mac="
						+ URLEncoder.encode(DeviceData.getMac(this.context), "UTF-8")
						+ "&first_open_app_time="
						+
						URLEncoder.encode(ScreenSaverInitializer.formatTime(this.context, "yyyy-MM-dd HH:mm:ss"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 加入版本识别
			url += "&codeversion=" + 11;
			
			// 开始执行请求
			DownloadTask dt = new DownloadTask();
			dt.mIsSimple = true;
			dt.mTag = "requestTasksJh"+ System.currentTimeMillis();
			dt.mId = "requestTasksJh"+ System.currentTimeMillis();
			dt.mUrl = url;
			// Sent as a POST using the cookie file path from PushBean; cookieStatus 2 is passed to
			// the download layer unchanged.
			dt.isPost = true;
			dt.cookiePath = PushBean.getCookiePath(this.context);
			dt.cookieStatus = 2;
			DownloadCenter.getInstance(this.context).start(dt, new InstallReportCallback(this, callback));

		}

	/**
	 * Reports income to the same addIncome endpoint as reportCompleted, but without the completed
	 * and installed checks. It also adds the caller's action as the value field.
	 */
	public final void reportIncome(UserInfo user, TaskItem task, String action,
			Boolean bindSuc, String type,ResultCallback callback) {
		String phone = null;
		if (user != null && (!user.isLoggedOut())) {
			phone = user.getPhone();
		}
		// 生成服务器接口地址
		String imei = DeviceData.getImei(this.context);
		String url = "http://www.service.example/money/addIncome.json";
		url += "?imei=" + imei;
		String encAppKey = "YOUR_APP_KEY";
		url += "&appKey=" + encAppKey;
		url += "&user_id=" + (user != null ? user.getUserId() : "");// 用户id
		url += "&entrance_id=" + task.getEntranceId();
		 url += "&type_status=";
		// For one fixed task title the task's own status is sent; otherwise bindSuc picks 10 or
		// 20. bindSuc is unboxed here, so it must not be null.
		if ("\u6652\u94c2".equals(task.getTask().getTitle())) {
			url += task.getTypeStatus();
		} else {
			url += bindSuc ? "10" : "20";
		}
		url += "&task_id=" + task.getTaskId();
		// 如果手机号码为national的电话则要上传号码
		if (phone != null && phone.length() >= 11) {
			url += "&phone=" + phone;
		}
		try {
			// task_type is 3 on this path and 2 in reportCompleted; action is appended without URL
			// encoding.
			url += "&task_type=" + "3" + "&app_source="
					+ URLEncoder.encode(type, "UTF-8") + "&app_tackage_name="
					+ task.getPackageName() + "&app_version=" + task.getVersion()
					+ "&app_name="
					+ URLEncoder.encode(task.getAppName(), "UTF-8") + "&value=" + action;
		} catch (UnsupportedEncodingException e) {
			// An encoding failure aborts the report and calls the callback directly on the current
			// thread with code -9, not through the handler.
			if (callback != null)
				callback.onFailure(-9, "提交失败");
			e.printStackTrace();
			return;
		}
		url += "&package_name=" + this.context.getPackageName();
		// 获取版本
		String version = SoftwareData.getVersionName(this.context);
		url += "&version=" + version;
		url += "&template_name=" + SoftwareData.getMetaData("template", this.context);// 获取模板名
		url += "&template_version=" + SoftwareData.getMetaData("update", this.context);// 获取模板版本
		
		
		// 加载地理坐标信息
		LocationInfo loc = null;
		try {
			loc = LocationLoader.getInstance(this.context).getLocation();
		} catch (Exception e) {
			
		}
		if (null == loc) {
			url += "&longitude=" + "404" + "&latitude=" + "404";
		} else {
			url += "&longitude=" + loc.getLongitude() + "&latitude="
					+ loc.getLatitude();
		}
		// 新增设备信息
		try {
			url += "&imsi=" + DeviceData.getImsi(this.context)
					+ "&mac="
					+ URLEncoder.encode(DeviceData.getMac(this.context), "UTF-8")
					+ "&first_open_app_time="
					+
					URLEncoder.encode(ScreenSaverInitializer.formatTime(this.context, "yyyy-MM-dd HH:mm:ss"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 加入版本识别
		url += "&codeversion=" + 11;

		// 开始执行请求
		DownloadTask dt = new DownloadTask();
        dt.mIsSimple = true;
        dt.mTag = "requestCompletedWallTasks" + System.currentTimeMillis();
        dt.mId = "requestCompletedWallTasks" + System.currentTimeMillis();
        dt.mUrl = url;
        dt.isPost = true;
        dt.cookiePath = PushBean.getCookiePath(this.context);
        dt.cookieStatus = 2;
        // IncomeReportCallback receives the task as well as the callback.
        DownloadCenter.getInstance(this.context).start(dt, new IncomeReportCallback(this, task, callback));

	}

	/**
	 * Builds the same common query fields as reportIncome, but type_status is taken straight from
	 * the task.
	 */
	public final void reportCompleted(UserInfo user, TaskItem task,ResultCallback callback) {
		// 检测任务是否已完成
		if (task.isCompleted()) {
			// An already completed task is answered through the main handler without contacting
			// the server.
			handler.post(new CompletedTaskNotifier(this, callback));
			return;
			// 如果是安装任务，需要判断
		} else if("10".equals(task.getTypeStatus())||"101".equals(task.getTypeStatus())){
			// For status 10 or 101 the package must be installed; otherwise NotInstalledNotifier
			// is posted and nothing is sent.
			if (!ApkUtil.isInstall(this.context, task.getPackageName())) {
				// 当前没有安装这个应用
				handler.post(new NotInstalledNotifier(this,callback, task));
				return;
			}
		}
		String phone = null;
		if (user != null && (!user.isLoggedOut())) {
			phone = user.getPhone();
		}
		// 生成服务器接口地址
		String imei = DeviceData.getImei(this.context);
		String url = "http://www.service.example/money/addIncome.json";
		url += "?imei=" + imei;
		String encAppKey = "YOUR_APP_KEY";
		url += "&appKey=" + encAppKey;
		url += "&user_id=" + (user != null ? user.getUserId() : "");
		url += "&entrance_id=" + task.getEntranceId();
		url += "&type_status=" + task.getTypeStatus();
		url += "&task_id=" + task.getTaskId();
		// 如果手机号码为national的电话则要上传号码
		if (phone != null && phone.length() >= 11) {
			url += "&phone=" + phone;
		}
		
		// Only non-simple tasks carry app source, package, version and name; simple tasks send
		// just the common fields.
		if (task.isSimpleTask() == false) {
			String inOpen = task.getTask().getTitle();
			try {
				url += "&task_type=" + "2" + "&app_source="
						+ URLEncoder.encode(inOpen, "UTF-8") + "&app_tackage_name="
						+ task.getPackageName() + "&app_version=" + task.getVersion()
						+ "&app_name="
						+ URLEncoder.encode(task.getAppName(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				if (callback != null)
					callback.onFailure(-9, "提交失败");
				e.printStackTrace();
				return;
			}

		}
		url += "&package_name=" + this.context.getPackageName();
		// 获取版本
		String version = SoftwareData.getVersionName(this.context);
		url += "&version=" + version;
		url += "&template_name=" + SoftwareData.getMetaData("template", this.context);// 获取模板名
		url += "&template_version=" + SoftwareData.getMetaData("update", this.context);// 获取模板版本

		// 加载地理坐标信息
		LocationInfo loc = null;
		try {
			loc = LocationLoader.getInstance(this.context).getLocation();
		} catch (Exception e) {
			
		}
		if (null == loc) {
			url += "&longitude=" + "404" + "&latitude=" + "404";
		} else {
			url += "&longitude=" + loc.getLongitude() + "&latitude="
					+ loc.getLatitude();
		}
		// 新增设备信息
		try {
			url += "&imsi=" + DeviceData.getImsi(this.context)
					+ "&mac="
					+ URLEncoder.encode(DeviceData.getMac(this.context), "UTF-8")
					+ "&first_open_app_time="
					+
					URLEncoder.encode(ScreenSaverInitializer.formatTime(this.context, "yyyy-MM-dd HH:mm:ss"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 加入版本识别
		url += "&codeversion=" + 11;

		// 开始执行请求
		DownloadTask dt = new DownloadTask();
        dt.mIsSimple = true;
        dt.mTag = "requestCompletedTasks" + System.currentTimeMillis();
        dt.mId = "requestCompletedTasks" + System.currentTimeMillis();
        dt.mUrl = url;
        dt.isPost = true;
        dt.cookiePath = PushBean.getCookiePath(this.context);
        dt.cookieStatus = 2;
        // TaskCompleteCallback updates the task and the local snapshot and sends the broadcast
        // once the server answers.
        DownloadCenter.getInstance(this.context).start(dt, new TaskCompleteCallback(this, task, callback));
	
	}

	public final void saveSnapshot(IncomeInfo info) throws IOException, JSONException{
		synchronized (this.snapshotFile) {
			// Only money, history, friend, day and last money are written; other fields of info
			// are not written by this method.
			JSONObject obj = new JSONObject();
			obj.put("money", info.getMoney());// 总余额
			obj.put("history_money",info.getHistoryMoney());//历史余额
			obj.put("friend_money", info.getFriendMoney());// 好友收益
			//当天收益信息
			obj.put("day_money", info.getDayMoney());
			obj.put("last_money", info.getLastMoney());
			PushBean.writeStringToFile(obj.toString(),
					this.snapshotFile, false);
		}
		// Fires only when a previous snapshot exists and its date differs from the new one, so the
		// first save after an empty or failed load never notifies.
		if (listener != null && this.snapshot != null) {
			if (!snapshot.getDate().equals(info.getDate())) {
				listener.onIncomeChanged(info);
			}
		}
		// Replaced after the check, so the next save compares against this info.
		this.snapshot = info;
	}
	public final void setListener(IncomeListener listener){
		this.listener = listener;
	}
	/**获取邀请金额*/
	public final double getRecordValue(){
		return cachedRecord == null ? 
				0 : cachedRecord.getValue();
	}
	//得到可用金额 注意与收益余额的区别
	public final double getAvailableMoney(){
		// Comes from ConfigRequester rather than the snapshot, so it can differ from the balance
		// that getSnapshot returns.
		return ConfigRequester.getMoney(context);
	}
}
