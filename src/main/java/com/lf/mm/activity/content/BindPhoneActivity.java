/*
 * Two-step screen that binds a phone number to the signed-in account. In the phone step the next
 * button goes to a RegisterClickListener, and register/checkPhone show the loading dialog while
 * AccountDataManager checks the number with a PhoneCheckCallback. showCodeStep then stores the
 * number, swaps in the code layout, focuses the code field and calls sendRegisterCode, which
 * signals the CountdownHandler and requests a code. The resend and commit buttons go through their
 * own listener classes, and bindPhone sends the stored number plus a code to UserManager. The
 * package-visible flags (ready, codeStep, verifying, alive) are the state these helper classes
 * share with the activity.
 */
package com.lf.mm.activity.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.tools.Toaster;
import com.lf.mm.activity.content.help.RuleInfo;
import com.lf.mm.activity.login.editText.PhoneCheckEditText;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.account.data.AccountDataManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.storage.StoragePaths;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.view.tools.activity.WebActivity;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.QuickActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends QuickActivity implements View.OnClickListener {
	Context context;
	LinearLayout phoneInputLayout;
	LinearLayout codeLayout;
	PhoneCheckEditText phoneInput;
	EditText codeInput;
	Button sendCodeButton;
	private Button helpButton;
	private Button commitButton;
	boolean verifying;
	/**
	 * Set by showCodeStep; it stays null until that method has run.
	 */
	String phoneNumber;
	private ImageView clearButton;
	TextView phoneNumberText;
	LinearLayout phoneBody;
	LinearLayout helpLayout;
	Toaster toaster;
	LoadingDialog loadingDialog;
	boolean codeStep;
	/**
	 * Starts true in onCreate; setSubmitting changes it.
	 */
	boolean ready;

	/**
	 * Built with this activity at field initialisation, so it exists before onCreate runs.
	 */
	Handler handler = new CountdownHandler(this);

	long lastTime = -1L;
	/**
	 * Cleared in onDestroy before the superclass call.
	 */
	boolean alive = true;

	/**
	 * The number is read from phoneInput each time, not from phoneNumber. The handler gets message
	 * -1 before the network request starts.
	 */
	final void sendRegisterCode() {
		PushBean.recordOnceEvent(context, getString(R.string(context,
				"new_user_use_process")), "register_request_code");
		handler.sendEmptyMessage(-1);
		AccountDataManager.getInstance(context).requestCode(phoneInput.getText().toString(),
				new ReceiveCodeCallback(this));
	}

	/**
	 * Uses phoneNumber saved by showCodeStep, not the current input text, so later edits to the
	 * phone field do not change what is bound.
	 */
	void bindPhone(String code) {
		UserManager.getInstance(context).bindPhone(phoneNumber, code, new BindPhoneCallback(this));
	}

	// Shows the code help area on the main thread if it is still hidden
	void showCodeHelp() {
		if (helpLayout.getVisibility() == View.GONE) {
			// Posting to a Handler on the main looper makes this callable from a non-UI thread,
			// since the fade-in then runs on the UI thread.
			new Handler(Looper.getMainLooper()).post(new FadeInRunnable(this));
		}
	}

	/**
	 * Only shows the loading dialog; nothing in this method dismisses it.
	 */
	void checkPhone() {
		loadingDialog.showLoading();
		AccountDataManager.getInstance(context).checkPhone(phoneInput.getText().toString(),
				new PhoneCheckCallback(this));
	}

	// Switches from the phone input step to the verification code step
	void showCodeStep() {
		// The number is captured before the phone layout is hidden; bindPhone later relies on this
		// copy.
		phoneNumber = phoneInput.getText().toString();
		phoneNumberText.setText(phoneInput.getText().toString());
		phoneInputLayout.setVisibility(View.GONE);
		codeLayout.setVisibility(View.VISIBLE);
		codeInput.setFocusable(true);
		codeInput.setFocusableInTouchMode(true);
		codeInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is requested only when the input method manager reports itself active.
		if (inputManager.isActive()) {
			inputManager.showSoftInput(codeInput, 2);
		}
		// Entering the code step always sends a code request at once.
		sendRegisterCode();
		PushBean.recordOnceEvent(context,
				getString(R.string(context, "register_process")),
				getString(R.string(context, "open_code_activity")));
	}

	// false switches the code step from binding the number to logging in with it
	void setSubmitting(boolean submitting) {
		ready = submitting;
	}

	// false lets the countdown run again after a return to the phone step
	void updateInputState(boolean phoneStep) {
		codeStep = phoneStep;
	}

	void register() {
		checkPhone();
	}

	// Puts the send-code button back to its first label when the countdown ends
	void resetSendCode() {
		sendCodeButton.setText("\u70b9\u51fb\u83b7\u53d6\u9a8c\u8bc1\u7801");
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			phoneInput.setText("");

		} else if (v == helpButton) {

			// Takes the second entry of the apprentice help items; List.get throws if the list has
			// fewer than two entries.
			RuleInfo item = (RuleInfo) PushBean
					.loadApprenticeHelpItems(context).get(1);
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("showUri", item.getUrl());
			PushBean.recordOnceEventLabel(
					getApplicationContext(),
					this.getString(R.string(getApplicationContext(),
							"click_verify_code_help")));
			startActivity(intent);

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById or $ lookup below, or those return null.
		setContentView(R.layout(this, "ssmm_activity_bindphone"));
		// Kept as a field so the helper classes and this class's own methods share one Context.
		context = this;

		toaster = new Toaster();
		ready = true;
		loadingDialog = new LoadingDialog(this, "\u6570\u636e\u52a0\u8f7d\u4e2d...", false,
				false);
		phoneInputLayout = (LinearLayout) findViewById(R.id(this,
				"layout_input_phonenum_pwd"));
		codeLayout = (LinearLayout) findViewById(R.id(this,
				"layout_send_verification_code"));
		clearButton = (ImageView) findViewById(R.id(this,
				"login_image_key_usename_delect"));

		clearButton.setOnClickListener(this);
		phoneNumberText = (TextView) findViewById(R.id(this,
				"register_phone_number_text"));
		phoneBody = (LinearLayout) findViewById(R
				.id(this, "body_phone_num"));
		helpLayout = (LinearLayout) findViewById(R.id(this,
				"body_code_help"));
		phoneInput = (PhoneCheckEditText) findViewById(R.id(this,
				"login_edittext_phone"));

		codeInput = (EditText) $("register_edittext_code");

		sendCodeButton = (Button) findViewById(R.id(this,
				"btn_send_code"));

		helpButton = (Button) findViewById(R.id(this,
				"btn_security_code_help"));
		helpButton.setOnClickListener(this);
		commitButton = (Button) findViewById(R.id(this,
				"btn_commit"));
		// verifying always starts false for a new screen.
		verifying = false;
		UserInfo userInfo = UserManager.getInstance(context).getUserInfo();
		StoragePaths storagePaths = new StoragePaths(context);
		// The mask bitmap and the head image URL go to HeaderImageCallback; the image is loaded
		// through BitmapBed using the user directory from StoragePaths.
		Bitmap mask = BitmapFactory.decodeStream(context.getResources()
				.openRawResource(
						R.drawable(context,
								"ssmm_image_screenshot_mask")));
		BitmapBed.getInstance(context).load(userInfo.getHeadUrl(),

		storagePaths.getUserDir()).bitmap(new HeaderImageCallback(this, mask));
		((TextView) findViewById(R.id(context, "tv_user_name")))
				.setText(userInfo.getUserName());
		findViewById(R.id(this,
				"ssmm_image_back")).setOnClickListener(
				new BindPhoneFinishClickListener(this));
		findViewById(R.id(this,
				"login_btn_next")).setOnClickListener(
				new RegisterClickListener(this));

		sendCodeButton.setOnClickListener(new ResendCodeClickListener(this));
		commitButton.setOnClickListener(new VerifyCodeClickListener(this));
		PushBean.recordOnceEvent(context,
				getString(R.string(context, "register_process")),
				getString(R.string(context, "open_register_activity")));
		PushBean.recordOnceEvent(
				context,
				this.getString(R.string(context, "new_user_use_process")),
				"open_register_activity");
	}

	@Override
	protected void onDestroy() {
		alive = false;

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. While the code step is visible, back returns to the phone
		// step and consumes the event; otherwise the normal back handling runs.
		if (keyCode == 4 && codeLayout.getVisibility() == View.VISIBLE) {

			codeLayout.setVisibility(View.GONE);
			helpLayout.setVisibility(View.GONE);
			phoneBody.setVisibility(View.VISIBLE);
			phoneInputLayout.setVisibility(View.VISIBLE);
			// Marks the return to the phone step, the same flag that updateInputState sets.
			codeStep = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
