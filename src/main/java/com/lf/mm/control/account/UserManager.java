/*
 * Application-wide singleton that owns the current UserInfo. The user is read from UserStore when
 * the singleton is first created and again by init, and account requests go to UserStore together
 * with that user. updateUserInfo runs a UserUpdateTask on a single background thread, so updates
 * run one at a time in the order they were submitted.
 */
package com.lf.mm.control.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.ResultCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 描述：用户管理。持有当前用户（本地持久化），账号相关的网络请求交给 UserStore。
 */
public final class UserManager {

	private static UserManager instance;

	private Context context;

	private UserStore store;

	private UserInfo user;

	/**
	 * A single worker thread: tasks passed to execute never overlap and run in the order they were
	 * submitted.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	Handler handler = new Handler(Looper.getMainLooper());

	private UserManager(Context context) {
		this.context = context;
		store = new UserStore(context);
		user = store.loadCachedUser();
	}

	public static synchronized UserManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：重新加载本地保存的用户
	 */
	public void init() {
		user = store.loadCachedUser();
	}

	/**
	 * getUserInfo, getUser and getAccount all return the same field, which setUser or init can
	 * replace at any time.
	 */
	public UserInfo getUserInfo() {
		return user;
	}

	public UserInfo getUser() {
		return user;
	}

	/**
	 * 描述：本地账号（从未登录过时是没有 user_id 的空账号）
	 */
	public UserInfo getAccount() {
		return user;
	}

	/**
	 * 描述：以服务器返回的用户 JSON 作为当前用户并保存
	 */
	public void setUser(JSONObject json) {
		try {
			UserInfo info = new UserInfo(json);
			store.saveUser(info);
			// Assigned only after the save succeeds, so on any error the previous user stays
			// current and the caller is not told.
			user = info;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setUserInfo(JSONObject json) {
		setUser(json);
	}

	public void saveUserInfo(JSONObject json) {
		setUser(json);
	}

	/**
	 * 描述：请求收徒收益汇总，成功时回调 InviteRecord
	 */
	public void loadUserInfo(ResultCallback callback) {
		store.requestFriendsIncome(user, callback);
	}

	public void bindInviteCode(String code, ResultCallback callback) {
		store.addInvitationCode(user, code, callback, false);
	}

	public void bindPhone(String phone, String verifyCode, ResultCallback callback) {
		// Passes only the user id, read at the moment of the call.
		store.bindPhone(user.getUserId(), phone, verifyCode, callback);
	}

	/**
	 * 描述：提交个人资料：先上传头像（有时），再填写邀请码（有时），最后修改资料
	 */
	public void updateUserInfo(UserInfo userInfo, Bitmap portrait, String inviteCode, ResultCallback callback) {
		execute(new UserUpdateTask(this, store, userInfo, portrait, inviteCode, callback));
	}

	/**
	 * 描述：在后台线程执行
	 */
	public void execute(Runnable task) {
		executor.execute(task);
	}
}
