/*
 * Builds the user-info panel from a layout, fills it from the current UserInfo and sends taps on
 * its rows to other screens. The constructor inflates and binds the views and wires the rows to
 * onClick; onShow runs refreshUserInfo until a non-null user has been shown. refreshUserInfo
 * leaves part of its result in view visibility: the phone-row and friend-code indicator images
 * become INVISIBLE when nothing is left to bind, and onClick reads those flags to decide whether a
 * tap does anything. The avatar is loaded through the image cache and finished by
 * HeaderImageCallback, which reads headerImage and maskBitmap.
 */
package com.lf.mm.activity.content.View;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.lf.controler.tools.SoftwareData;
import com.lf.mm.activity.content.BindInvitationCodeActivity;
import com.lf.mm.activity.content.BindPhoneActivity;
import com.lf.mm.activity.content.CheatsHelp;
import com.lf.mm.activity.content.InviteFriendActivity;
import com.lf.mm.activity.content.PerfectInfoActivity;
import com.lf.mm.activity.content.QQWXLoginActivity;
import com.lf.mm.activity.content.SettingsActivity;
import com.lf.mm.activity.content.exchange.ExchangeHistory;
import com.lf.mm.activity.content.settings.MatchInfo;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.activity.WebActivity;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;
import com.fentalix.tool.ViewBinder;
import com.umeng.analytics.MobclickAgent;
import app.view.tools.Toaster;

public final class UserInfoCard extends ViewBinder implements View.OnClickListener {
	private Context context2;

	private View userInfoView;

	private View phoneLayout;
	private View exchangeLayout;
	private View invitationLayout;
	private View brandLayout;
	private View explainLayout;
	private View feedbackLayout;

	private TextView userNameText;
	private TextView phoneText;
	private TextView inviteCodeText;
	private TextView brandText;
	private View inviteCodeLayout;
	/**
	 * Package-private so HeaderImageCallback can set the masked avatar on it.
	 */
	ImageView headerImage;

	private Toaster toast;
	private ImageView brandRedPoint;
	private ImageView settingsImage;
	/**
	 * Decoded once in the constructor and combined with each loaded avatar by HeaderImageCallback.
	 */
	Bitmap maskBitmap;
	/**
	 * Becomes true only after refreshUserInfo has seen a non-null user, so onShow keeps retrying
	 * until then.
	 */
	private boolean loaded;

	public UserInfoCard(Context context2) {
		this.context2 = context2;
		LayoutInflater mInflater = LayoutInflater.from(context2);
		userInfoView = mInflater.inflate(
				R.layout(context2, "ssmm_include_mainactivity_userinfo"), null);
		// bind must run before any findView call, because findView looks names up in the bound
		// layout.
		bind(userInfoView, context2);
		phoneLayout = findView("layout_body_phone");
		exchangeLayout = findView("layout_body_exchange");
		invitationLayout = findView("layout_body_invitation");
		brandLayout = findView("layout_body_brand");
		explainLayout = findView("layout_body_explain");
		feedbackLayout = findView("layout_body_feedback");
		userNameText = (TextView) findView("text_user_name");
		phoneText = (TextView) findView("layout_body_phone_text");
		inviteCodeText = (TextView) findView("text_invite_code");
		brandText = (TextView) findView("text_body_brand");
		inviteCodeLayout = userInfoView.findViewById(R.id(context2,
				"layout_top_code"));
		headerImage = (ImageView) userInfoView.findViewById(R.id(context2,
				"image_user_header"));
		brandRedPoint = (ImageView) userInfoView.findViewById(R.id(context2,
				"image_brand_red_point"));
		settingsImage = (ImageView) userInfoView.findViewById(R.id(context2,
				"ssmm_userinfo_image_settings"));
		settingsImage.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		exchangeLayout.setOnClickListener(this);
		invitationLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		explainLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		userNameText.setOnClickListener(this);
		inviteCodeLayout.setOnClickListener(this);
		maskBitmap = BitmapFactory
				.decodeStream(context2.getResources().openRawResource(
						R.drawable(context2, "ssmm_image_screenshot_mask")));
		// A non-zero switch in the manifest meta-data hides the brand entry and the settings icon
		String smsSwitch = SoftwareData.getMetaData("screensaver_function_switch", context2);
		if(smsSwitch!=null && !smsSwitch.equals("") && !smsSwitch.equals("0")) {
			brandLayout.setVisibility(View.GONE);
			settingsImage.setVisibility(View.GONE);
		}
		loaded = false;

	}

	/**
	 * The Toaster is created here and not in the constructor, so the toast used by the invitation
	 * row exists only once onShow has run with loaded still false.
	 */
	public final void onShow() {

		if (!loaded) {
			toast = new Toaster();
			refreshUserInfo();
		}

	}

	/**
	 * With no user, nothing is updated and loaded stays false. The phone row shows one of four
	 * states built from whether a phone exists and whether a QQ uid or WeChat union id exists.
	 */
	public final void refreshUserInfo() {
		UserInfo ui = UserManager.getInstance(context2).getUserInfo();
		if (ui != null) {
			String userName = ui.getUserName();
			if (userName != null && !userName.equals("")) {
				userNameText.setText(userName);
			}
			String phone = ui.getPhone();
			String qqUid = ui.getQqUid();
			String weixinUnoinId = ui.getWeixinUnionId();
			boolean havePhone = false;
			boolean haveOther = false;

			if (phone != null && !phone.equals("")) {
				havePhone = true;
			}
			if ((qqUid != null && !qqUid.equals(""))
					|| (weixinUnoinId != null && !weixinUnoinId.equals(""))) {
				haveOther = true;
			}

			// Both bound: the number is shown and the indicator is hidden, which onClick later
			// reads as nothing left to do.
			if (havePhone && haveOther) {
				phoneText.setText(phone);
				findView("layout_body_phone_image").setVisibility(View.INVISIBLE);
			} else if (havePhone && !haveOther) {
				phoneText.setText("绑定QQ或微信");
				findView("layout_body_phone_image").setVisibility(View.VISIBLE);
			} else if (haveOther && !havePhone) {
				String text = "绑定手机号奖\u00a52";
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// The span runs from just after the reward character through the digit. In this
				// text the reward character is at index 5 and the digit at 7, so the span is 6 to
				// 8 and colours the currency sign and the digit red.
				style.setSpan(
						new ForegroundColorSpan(Color.RED),
						text.indexOf("奖") + 1,
						(text.indexOf("2") + 1),

						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Clearing first and then appending keeps the span, which setText with a plain
				// String would drop.
				phoneText.setText(null);
				phoneText.append(style);
				findView("layout_body_phone_image").setVisibility(View.VISIBLE);
			} else if(!haveOther && !havePhone){
				String text = "新用户奖\u00a52";
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// Here the reward character is at index 3 and the digit at 5, giving a span of 4
				// to 6 over the same two characters.
				style.setSpan(
						new ForegroundColorSpan(Color.RED),
						text.indexOf("奖") + 1,
						(text.indexOf("2") + 1),

						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				phoneText.setText(null);
				phoneText.append(style);
				findView("layout_body_phone_image").setVisibility(View.VISIBLE);
			}

			String inviteCode = ui.getInviteCode();
			if (inviteCode != null && !inviteCode.equals("")) {

				inviteCodeText.setText(inviteCode);
			}
			// Set before the friend-code and avatar steps, so a user with no friend code still
			// counts as loaded.
			loaded = true;
			inviteCode = ui.getFriendInviteCode();
			if (inviteCode != null && !inviteCode.equals("")) {

				((TextView) findView("text_friend_invite_code")).setText(inviteCode);
				// Hiding this indicator tells onClick that a friend code is already bound, so the
				// invitation row will not open the binding screen.
				findView("iamge_friend_invite_code").setVisibility(View.INVISIBLE);
			} else {
				String text = "拜师奖\u00a52";
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// Reward character at 2 and digit at 4 give a span of 3 to 5. The indicator's
				// visibility is left as it is in this branch.
				style.setSpan(
						new ForegroundColorSpan(Color.RED),
						text.indexOf("奖") + 1,
						(text.indexOf("2") + 1),

						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) findView("text_friend_invite_code")).setText(null);
				((TextView) findView("text_friend_invite_code")).append(style);
			}

			StoragePaths storagePaths = new StoragePaths(context2);
			BitmapBed bb = BitmapBed.getInstance(context2);
			// The avatar is cached under the user directory and delivered to HeaderImageCallback,
			// which applies the mask only when a bitmap comes back.
			bb.load(ui.getHeaderUrl(), storagePaths.getUserDir()).bitmap(
					new HeaderImageCallback(this));

			brandText.setText(new StringBuilder(Build.BRAND.toUpperCase()).append(" 适配").toString());
			SharedPreferences preferences = context2.getSharedPreferences(
					"spf_linghua_info", Context.MODE_PRIVATE);
			// The red point stays visible until the brand row has been tapped once, because that
			// tap stores true under this key.
			if (!preferences.getBoolean("spf_linghua_is_open_brand", false)) {
				brandRedPoint.setVisibility(View.VISIBLE);
			}
		}
	}

	public final boolean isLoaded() {

		return loaded;
	}

	public final View getRootView() {

		return userInfoView;
	}

	@Override
	public final void onClick(View v) {

		if (v == phoneLayout) {
			// INVISIBLE here is the flag set by refreshUserInfo when both a phone and QQ or WeChat
			// are bound.
			if (findView("layout_body_phone_image").getVisibility() == View.INVISIBLE) {
				return;
			}
			// Binding state is worked out again from fresh user info and not taken from what the
			// row shows, so it follows any change made since the last refresh.
			UserInfo ui = UserManager.getInstance(context2).getUserInfo();
			if (ui != null) {
				String phone = ui.getPhone();
				String qqUid = ui.getQqUid();
				String weixinUnoinId = ui.getWeixinUnionId();
				boolean havePhone = false;
				boolean haveOther = false;

				if (phone != null && !phone.equals("")) {
					havePhone = true;
				}
				if ((qqUid != null && !qqUid.equals(""))
						|| (weixinUnoinId != null && !weixinUnoinId.equals(""))) {
					haveOther = true;
				}

				if (havePhone && haveOther) {
					return;
				} else if (havePhone && !haveOther) {
					Intent intent = new Intent(context2,
							QQWXLoginActivity.class);
					context2.startActivity(intent);
				} else if (haveOther && !havePhone) {
					Intent intent = new Intent(context2, BindPhoneActivity.class);
					context2.startActivity(intent);
				} else if(!haveOther && !havePhone){
					// Both the phone-only case and the nothing-bound case open the QQ/WeChat login
					// screen; only this one adds the jump extra naming the phone binding screen.
					Intent intent = new Intent(context2,
							QQWXLoginActivity.class);
					intent.putExtra("jump", "BindPhoneActivity");
					context2.startActivity(intent);
				}

			}

		} else if (v == exchangeLayout) {
			Intent intent = new Intent(context2, ExchangeHistory.class);
			context2.startActivity(intent);
		} else if (v == invitationLayout) {
			UserInfo ui = UserManager.getInstance(context2).getUserInfo();
			// A phone number stands for being logged in here. Without one, the not-logged-in toast
			// is shown, which needs onShow to have created the Toaster.
			if (ui != null && ui.getPhone() != null && !ui.getPhone().equals("")) {
				// The binding screen opens only while the friend-code indicator is not INVISIBLE,
				// that is while no friend code was shown.
				if (findView("iamge_friend_invite_code").getVisibility() != View.INVISIBLE) {
					Intent intent = new Intent(context2,
							BindInvitationCodeActivity.class);
					context2.startActivity(intent);
				}
			} else {
				toast.show(context2, context2.getString(R.string(context2,
						"ssmm_userinfo_unlogin")), Toast.LENGTH_SHORT);
			}
		} else if (v == brandLayout) {
			brandRedPoint.setVisibility(View.GONE);
			SharedPreferences preferences = context2.getSharedPreferences(
					"spf_linghua_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("spf_linghua_is_open_brand", true);
			// commit writes synchronously, so the flag is stored before the settings screen opens.
			editor.commit();
			MobclickAgent.onEvent(context2, "homepage_mobilematch_click");

			// Notification listener settings exist from API level 18, so older devices get the web
			// help page from MatchInfo instead.
			if(Build.VERSION.SDK_INT>=18) {
				Intent intent = new Intent(
						"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
				context2.startActivity(intent);
				String APP_NAME = context2.getResources().getString(R.string(context2, "app_name"));
				Toast.makeText(context2, "勾选" + APP_NAME + "后按返回键即可。", Toast.LENGTH_LONG).show();
			} else {
				MatchInfo match = new MatchInfo(context2);
				Intent intent = new Intent(context2, WebActivity.class);
				intent.putExtra("showUri", match.getShowUri());
				context2.startActivity(intent);
			}
			// A second analytics event is sent for both branches, tagged with the userinfo source.
			MobclickAgent.onEvent(
					context2,
					context2.getResources().getString(
							R.string(context2, "click_phone_match_count")),
					"userinfo");
		} else if (v == explainLayout) {
			Intent intent = new Intent(context2, CheatsHelp.class);
			context2.startActivity(intent);
		} else if (v == feedbackLayout) {
			Intent intent = new Intent(context2, LoginActivity.class);
			String mTitle = "问题反馈";

			UserInfo ui = UserManager.getInstance(context2).getUserInfo();
			// String.valueOf turns a null field into the text "null", so every extra below is a
			// non-null string.
			String message_from = new StringBuilder(
					String.valueOf(ui.getUserId())).toString();
			String userNickname = new StringBuilder(
					String.valueOf(ui.getNickname())).toString();
			String trueName = new StringBuilder(
					String.valueOf(ui.getInviteCode())).toString();
			String phone = new StringBuilder(
					String.valueOf(ui.getPhone())).toString();

			String versionName = "";
			// If the package lookup fails, versionName stays empty and the description just has an
			// empty version.
			try {
				versionName = context2.getPackageManager()
						.getPackageInfo(context2.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// The description is the user's own description with device brand, app version,
			// package name and app name appended for the support conversation.
			String description = new StringBuilder(
					String.valueOf(ui.getDescription())).append(
					"  机型:" + Build.BRAND.toUpperCase()).append(" 版本: ")
					.append(versionName).append(" 包名: ")
					.append(context2.getPackageName()).append(" 名称: ")
					.append(context2.getResources().getString(R.string(context2, "app_name")))
					.toString();

			intent.putExtra("title", mTitle);
			intent.putExtra("message_from", message_from);
			String password = "PASSWORD_PLACEHOLDER";
			intent.putExtra("password", password);
			// userId names the support account taken from resources, while message_from carries
			// the user's own id.
			String userId = context2.getResources().getString(
					R.string(context2, "ease_customer_account"));
			intent.putExtra("userId", userId);
			String message_to = "fankui";
			intent.putExtra("message_to", message_to);
			intent.putExtra("userNickname", userNickname);
			// The trueName extra is filled with the invite code.
			intent.putExtra("trueName", trueName);
			intent.putExtra("phone", phone);
			intent.putExtra("description", description);

			context2.startActivity(intent);
		} else if (v == settingsImage) {
			Intent intent = new Intent(context2, SettingsActivity.class);
			context2.startActivity(intent);
		} else if (v == userNameText || v == headerImage) {
			Intent intent = new Intent(context2, PerfectInfoActivity.class);
			// Opens profile editing for both the name text and the avatar, with the fromMySlef
			// flag set.
			intent.putExtra("fromMySlef", true);
			context2.startActivity(intent);
		} else if (v == inviteCodeLayout) {
			Intent intent = new Intent(context2, InviteFriendActivity.class);
			context2.startActivity(intent);
		}

	}

}
