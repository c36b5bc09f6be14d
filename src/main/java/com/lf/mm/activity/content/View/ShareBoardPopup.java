/*
 * A full-screen popup that lets the user share the given content to WeChat, WeChat Moments, QQ or
 * Qzone, or copy their invite code to the clipboard. The constructor inflates the board, routes
 * every button to onClick and fills in the invite code from the current user. onClick turns each
 * share button into a ShareManager call, and a tap on the body dismisses the popup.
 * setShareListener should be called before the first share, because the listener is read at share
 * time.
 */
package com.lf.mm.activity.content.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.view.tools.Toaster;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.share.ShareContent;
import com.lf.mm.control.share.ShareListener;
import com.lf.mm.control.share.ShareManager;
import com.fentalix.tool.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareBoardPopup extends PopupWindow implements
		View.OnClickListener {
	private Activity activity;

	private View wechatButton;
	private View wechatCircleButton;
	private View qqButton;
	private View qzoneButton;
	private View bodyView;
	private View inviteCodeLayout;
	private TextView inviteCodeText;

	private ShareListener shareListener;
	private ShareContent shareContent;

	private Toaster toast;

	/**
	 * The content is kept and reused for every share target, so one popup shares the same content
	 * wherever the user sends it.
	 */
	public ShareBoardPopup(Activity activity,final ShareContent shareContent) {
		super(activity);

		this.activity = activity;
		this.shareContent = shareContent;
		View view = LayoutInflater.from(activity).inflate(
				R.layout(this.activity, "ssmm_view_share_custom_board"), null);
		wechatButton = view
				.findViewById(R.id(this.activity, "wechat"));
		wechatButton.setOnClickListener(this);
		wechatCircleButton = view.findViewById(R.id(this.activity,
				"wechat_circle"));
		wechatCircleButton.setOnClickListener(this);
		qqButton = view.findViewById(R.id(this.activity, "qq"));
		qqButton.setOnClickListener(this);
		qzoneButton = view.findViewById(R.id(this.activity, "qzone"));
		qzoneButton.setOnClickListener(this);
		bodyView = view.findViewById(R.id(this.activity, "body"));
		bodyView.setOnClickListener(this);
		inviteCodeLayout = view.findViewById(R.id(this.activity, "custome_layout_invite_code"));
		inviteCodeText = (TextView)view.findViewById(R.id(this.activity, "custome_text_invite_code"));
		inviteCodeLayout.setOnClickListener(this);
		// The invite code is read once here, so a code that changes while the popup exists is not
		// shown until a new popup is built.
		UserInfo ui = UserManager.getInstance(this.activity).getUserInfo();
		ui.getFriendInviteCode();
		String inviteCode = ui.getInviteCode();
		inviteCodeText.setText(inviteCode);
		toast = new Toaster();

		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// PopupWindow only dismisses on an outside touch or the back key when it has a background
		// drawable, so this empty drawable gives the focusable popup that behaviour.
		this.setBackgroundDrawable(new BitmapDrawable());

		this.setTouchable(true);
	}

	/**
	 * The share is handed straight to the ShareManager singleton; whatever listener is set at this
	 * moment, including none, gets the result.
	 */
	private void shareTo(SHARE_MEDIA share) {
		ShareManager manager = ShareManager.getInstance(activity);
		manager.share(activity, share, shareContent, shareListener);
		
	}

	public final void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public final void onClick(View v) {
		if (v == wechatButton) {
			shareTo(SHARE_MEDIA.WEIXIN);
		} else if (v == wechatCircleButton) {
			shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
		} else if (v == qqButton) {
			shareTo(SHARE_MEDIA.QQ);
		} else if (v == qzoneButton) {
			shareTo(SHARE_MEDIA.QZONE);
		} else if (v == inviteCodeLayout) {
			// An empty invite code means none was loaded, so a short notice is shown instead of
			// copying an empty string.
			if(inviteCodeText.getText()==null || inviteCodeText.getText().toString().equals("")) {
				toast.show(activity, "收徒码未获取到", Toast.LENGTH_SHORT);
			} else {
				ClipboardManager clipboard = (ClipboardManager) activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Uses the old text ClipboardManager API, which replaces the clipboard contents
				// with the code.
				clipboard.setText(inviteCodeText.getText());
				toast.show(activity, "复制成功", Toast.LENGTH_SHORT);
			}
		} else if (v == bodyView) {
			// The body covers the whole popup area, so a tap outside the share buttons closes the
			// board.
			this.dismiss();
		}
	}

}
