/*
 * Login screen. onCreate wires the phone and password fields, the buttons and a loading dialog to
 * this activity as their one click listener, and onClick branches on which view was tapped. The
 * login button accepts one click per three seconds. It checks phone, password and connectivity in
 * that order, toasts the first failure, and otherwise hides the keyboard and shows the loading
 * dialog. The register link broadcasts user_register_over, which finishes GuideActivity, then
 * jumps to MainActivity. onResume and onPause report the session to Umeng analytics.
 */
package com.lf.mm.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.view.tools.Toaster;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.activity.content.BindPhoneActivity;
import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.login.editText.PasswordCheckEditText;
import com.lf.mm.activity.login.editText.PhoneCheckEditText;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.view.tools.LoadingDialog;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

public class UserLogin extends Activity implements View.OnClickListener {
	private PasswordCheckEditText passwordEdit;
	private Button loginButton;
	private TextView forgetPasswordText;
	private PhoneCheckEditText phoneEdit;
	private ImageView clearUsernameButton;
	private ImageView eyeToggle;
	private Toaster toaster;
	private TextView registerText;
	private LoadingDialog loadingDialog;
	/**
	 * Time of the last accepted login click in epoch milliseconds. -1 means none yet, so the first
	 * click always passes the three-second check.
	 */
	private long lastLoginClickTime = -1;

	@Override
	public void onClick(View v) {
		// Toggles from the field's current state, so the icon and the input type stay in step:
		// visible becomes hidden with the eye-off icon, and hidden becomes visible with the eye-on
		// icon.
		if (v == eyeToggle) {
			if (passwordEdit.isPasswordVisible()) {
				eyeToggle.setImageResource(R.drawable(this,
						"ssmm_image_eye_off"));
				passwordEdit.setPasswordVisible(false);
			} else {
				eyeToggle.setImageResource(R.drawable(this,
						"ssmm_image_eye_on"));
				passwordEdit.setPasswordVisible(true);
			}
		} else if (v == clearUsernameButton) {
			phoneEdit.setText("");
		} else if (v == loginButton) {
			long currentTime = System.currentTimeMillis();
			// Clicks within 3000 ms of the last accepted one are dropped without moving the
			// timestamp. Example: accepted at t=10000, ignored at 12000, accepted again at 13500.
			if (currentTime - lastLoginClickTime < 3000) {
				return;
			}
			lastLoginClickTime = currentTime;
			// Recorded before validation, so every accepted click is logged even when a field is
			// empty or the network is down.
			PushBean.recordOnceEvent(
					UserLogin.this,
					getString(R.string(UserLogin.this,
							"new_user_use_process")), "login_click_login");
			// Checks run in the order phone, password, network, and only the first failure is
			// toasted.
			if (phoneEdit.getText() == null
					|| phoneEdit.getText().toString().equals("")) {
				toaster.show(UserLogin.this, getString(R.string(
						UserLogin.this, "login_username_empty")),
						Toast.LENGTH_SHORT);
			} else if (passwordEdit.getText() == null
					|| passwordEdit.getText().toString().equals("")) {
				toaster.show(UserLogin.this, getString(R.string(
						UserLogin.this, "login_password_empty")),
						Toast.LENGTH_SHORT);
			} else if (!NetWorkManager.getInstance(UserLogin.this).isConnect()) {
				toaster.show(UserLogin.this, getString(R.string(
						UserLogin.this, "web_disconnect")), Toast.LENGTH_SHORT);
			} else {
				// The keyboard is hidden through the focused view's window token before the
				// loading dialog appears over the screen.
				View v2 = getCurrentFocus();
				InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (mInputMethodManager.isActive()) {
					mInputMethodManager.hideSoftInputFromWindow(
							v2.getWindowToken(), 0);
				}
				loadingDialog.showLoading();
			}
		} else if (v == forgetPasswordText) {
			// Opens BindPhoneActivity with two boolean extras set; this screen stays on the back
			// stack underneath.
			Intent intent = new Intent(UserLogin.this, BindPhoneActivity.class);
			intent.putExtra("bind_phone_statue", true);
			intent.putExtra("bind_phone_to_home", true);
			startActivity(intent);
		} else if (v == registerText) {
			// GuideActivity registers a receiver for this action and finishes on it, so the guide
			// does not remain under MainActivity.
			Intent intentClose=new Intent();
			intentClose.setAction("user_register_over");
			sendBroadcast(intentClose);
			PushBean.recordOnceEvent(
					UserLogin.this,
					getString(R.string(UserLogin.this,
							"new_user_use_process")), "login_click_newhand");
			Intent intent = new Intent(UserLogin.this, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the
			// task; finish() also removes this screen when MainActivity was not already there.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "ssmm_activity_login"));
		toaster = new Toaster();
		clearUsernameButton = (ImageView) findViewById(R.id(this,
				"login_image_key_usename_delect"));
		eyeToggle = (ImageView) findViewById(R.id(this,
				"login_image_key_switcher"));
		passwordEdit = (PasswordCheckEditText) findViewById(R.id(this,
				"login_edittext_password"));
		phoneEdit = (PhoneCheckEditText) findViewById(R.id(this,
				"login_edittext_phone"));
		loginButton = (Button) findViewById(R.id(this, "login_btn_sure"));
		// Every interactive view shares this activity as its listener, and onClick tells them
		// apart by object identity.
		loginButton.setOnClickListener(this);
		forgetPasswordText = (TextView) findViewById(R.id(this,
				"login_text_forget_password"));
		forgetPasswordText.setOnClickListener(this);
		registerText = (TextView) findViewById(R.id(this,
				"login_text_register_account"));
		registerText.setOnClickListener(this);
		String info = getString(R.string(UserLogin.this,
				"login_progress_wait_login"));
		loadingDialog = new LoadingDialog(UserLogin.this, info, false, false);
		clearUsernameButton.setOnClickListener(this);
		eyeToggle.setOnClickListener(this);
		// Logs the screen opening under the same new_user_use_process category used by the click
		// events.
		PushBean.recordOnceEvent(this,
				getString(
						R.string(this, "new_user_use_process")),
				"open_login");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		passwordEdit.clearListeners();
		phoneEdit.clearListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onResume and onPause are kept paired so Umeng can measure time spent on
		// this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
