/*
 * Screen where the user types an invitation code and submits it. The back button finishes the
 * activity. The confirm button rejects empty input, logs an analytics event, shows a loading
 * dialog and passes the code to UserManager.bindInviteCode. The BindInvitationCodeCallback it uses
 * is built with both this activity and the code. onCreate wires both buttons to this one listener
 * and records opening events with MobclickAgent and PushBean. onPause and onResume forward to
 * MobclickAgent for session tracking.
 */
package com.lf.mm.activity.content;

import android.os.Bundle;
import android.view.View;

import app.view.tools.Toaster;
import com.lf.mm.activity.login.editText.NumberEditText;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.view.tools.LoadingDialog;
import com.fentalix.tool.QuickActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

public class BindInvitationCodeActivity extends QuickActivity implements View.OnClickListener {
	private View backButton;
	private View sureButton;
	NumberEditText codeInput;
	Toaster toaster;
	LoadingDialog loadingDialog;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (view == sureButton) {
			// Empty input only shows a toast and returns, before any analytics event, dialog or
			// request.
			if (codeInput.getText().toString() == null || codeInput.getText().toString().equals("")) {
				toaster.show(this, getString(R.string(this, "invitate_code_empty")), 0);
				return;
			}
			String str = codeInput.getText().toString();
			MobclickAgent.onEvent(this, getString(R.string(this, "taketeacher_process")), getString(R.string(this, "click_taketeacher")));
			// The dialog is created on the first submit and reused on later taps.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, "\u6b63\u5728\u62dc\u5e08...", true, true);
			}
			loadingDialog.showLoading();
			// The code is read once into str, so the request and the callback both see the same
			// text, even if the field changes afterwards.
			UserManager.getInstance(this).bindInviteCode(str, new BindInvitationCodeCallback(this,str));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "ssmm_activity_bind_invitation_code"));
		toaster = new Toaster();
		backButton = $("ssmm_image_back");
		sureButton = $("layout_btn_sure");
		codeInput = (NumberEditText) $("edittext_invitation_code");
		codeInput.setHint("\u8bf7\u586b\u5199\u5e08\u5085\u7684\u6536\u5f92\u7801");
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		MobclickAgent.onEvent(this, getString(R.string(this, "taketeacher_process")),
				getString(R.string(this, "open_taketeacher_activity")));
		// Recorded through PushBean.recordOnceEvent with a fixed label rather than a string
		// resource.
		PushBean.recordOnceEvent(this, getString(R.string(this, "new_user_use_process")), "open_bindinvitecode_activity");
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
