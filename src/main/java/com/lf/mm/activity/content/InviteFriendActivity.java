/*
 * Invite-friends screen: it shows income figures, the invite count and a paged list of invited
 * friends, and builds a share message from the user's id, a share link and an optional invite
 * code. onCreate calls initViews, which binds the views and looks up the invite code, and then
 * loadData, which starts the user-info, invite-count and first friend-page requests. The callbacks
 * for those requests fill in the views. When no featured task exists yet, a registered receiver
 * supplies the invite code later. InviteFriendRequestCallback checks the active flag.
 */
package com.lf.mm.activity.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.mm.activity.content.View.ShareBoardPopup;
import com.lf.mm.activity.content.adapter.FriendListAdapter;
import com.lf.mm.activity.content.help.RuleInfo;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.FriendService;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.share.ShareContent;
import com.lf.mm.control.share.ShareImage;
import com.lf.mm.control.share.ShareManager;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.TaskConfig;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.view.tools.AutoListView;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.NoFriendView;
import com.lf.mm.view.tools.RequestFailView;
import com.lf.view.tools.activity.WebActivity;
import com.fentalix.tool.QuickActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import app.view.tools.Toaster;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InviteFriendActivity extends QuickActivity implements
		View.OnClickListener {
	private BroadcastReceiver receiver;
	/**
	 * This is set only when the receiver is actually registered, so onDestroy unregisters only
	 * what was registered.
	 */
	private boolean receiverRegistered = false;
	String inviteCode;
	private View backView;
	TextView balanceText;

	TextView incomeText;
	LinearLayout bodyLayout;
	private Button confirmButton;
	private View friendDetailView;
	List friendList;
	AutoListView listView;
	RequestFailView failView;
	LoadingDialog loadingDialog;
	FriendListAdapter friendAdapter;
	Context context;
	Toaster tipDialog;
	Handler handler = new InviteFriendHandler(this);

	private void initViews() {
		this.confirmButton = ((Button) $("layout_btn_sure"));
		this.backView = $("image_head_back");
		headRightView = $("image_head_righe_view");
		this.backView.setOnClickListener(this);
		headRightView.setOnClickListener(this);
		this.balanceText = ((TextView) $("text_cur_balance"));
		this.incomeText = ((TextView) $("text_all_income"));
		this.confirmButton.setOnClickListener(this);
		this.friendDetailView = $("layout_get_friend_detail");
		this.friendDetailView.setOnClickListener(this);
		$("text_student_num");
		this.listView = ((AutoListView) $("layout_list"));
		this.listView.removeHeader(false);
		this.listView.setVisibility(View.GONE);
		$("layout_content");
		this.bodyLayout = ((LinearLayout) $("layout_body"));
		this.friendList = new ArrayList();
		this.loadingDialog = new LoadingDialog(this, "数据加载中...", true, true);
		// Takes the reward of the last sub-task whose target intent has the type extra "2",
		// because the loop does not stop at the first match. Each sub-task's target intent must be
		// non-null.
		TaskInfo localTaskInfo = TaskControlManager.getInstance(this)
				.getFeaturedTask();
		if (localTaskInfo != null) {
			Iterator localIterator = localTaskInfo.getSubTasks().iterator();
			while (localIterator.hasNext()) {
				TaskItem localTaskItem = (TaskItem) localIterator.next();
				if ("2".equals(localTaskItem.getTarget().getIntent()
						.getStringExtra("type")))
					this.inviteCode = localTaskItem.getReward();
			}
		} else {
			// With no featured task yet, the type_get_newhandtask broadcast triggers
			// InviteFriendReceiver to fill inviteCode.
			this.receiverRegistered = true;
			this.receiver = new InviteFriendReceiver(this);
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction("type_get_newhandtask");
			registerReceiver(this.receiver, localIntentFilter);
		}
	}

	/**
	 * Must run after initViews, because it uses the dialog, text views, list view and friendList
	 * created there.
	 */
	final void loadData() {
		this.loadingDialog.show();
		UserManager.getInstance(this).loadUserInfo(
				new InviteFriendRecordCallback(this));
		this.incomeText
				.setText(String.valueOf(IncomeManager.getInstance(
						this.context).getTotalIncome()));
		IncomeManager.getInstance(this.context).loadInviteCount(
				new InviteCountCallback(this));
		loadFriends();
		// The adapter wraps the same friendList that InviteFriendRequestCallback appends to, so
		// notifyDataSetChanged shows new pages without replacing the adapter.
		this.friendAdapter = new FriendListAdapter(this.context,
				0, this.friendList);
		this.listView.setAdapter(this.friendAdapter);
		this.listView
				.setOnLoadMoreListener(new InviteFriendLoadMoreListener(this));
	}

	final void loadFriends() {
		// The page index is the number of friends already loaded divided by the page size of 10,
		// using integer division. With 20 friends the next request is page 2, and with 23 it is
		// also page 2.
		int i = this.friendList.size() / 10;
		FriendService.getInstance(this).requestFriends(i, 10,
				new InviteFriendRequestCallback(this));
	}

	/**
	 * Adds a NoFriendView that fills bodyLayout (-1 is MATCH_PARENT) and hides the
	 * layout_my_sudent section.
	 */
	static void showNoFriendView(InviteFriendActivity activity) {
		NoFriendView localNoFriendView = new NoFriendView(activity);
		activity.bodyLayout.addView(localNoFriendView,
				new LinearLayout.LayoutParams(-1, -1));
		activity.findViewById(
				com.fentalix.tool.R.id(activity.context, "layout_my_sudent"))
				.setVisibility(View.GONE);
	}

	/**
	 * Sets the alpha of the whole window: 1.0 is fully opaque and lower values fade it.
	 */
	public void backgroundAlpha(float paramFloat) {
		WindowManager.LayoutParams localLayoutParams = getWindow()
				.getAttributes();
		localLayoutParams.alpha = paramFloat;
		getWindow().setAttributes(localLayoutParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to UMShareAPI so the share SDK receives results from share
		// screens started here.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		if (view == this.backView)
			finish();
		else if (view == headRightView) {
			PushBean.recordOnceEventLabel(this, getString(com.fentalix.tool.R.string(getApplicationContext(), "click_how_invite_friends")));
			// Opens the first help rule item in WebActivity with its title and URL;
			// loadApprenticeHelpItems must return at least one item.
			List<RuleInfo> ruleList = PushBean
					.loadApprenticeHelpItems(context);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title",
					((RuleInfo) ruleList.get(0)).getTitle());
			bundle.putString("showUri",
					((RuleInfo) ruleList.get(0)).getUrl());
			intent.putExtras(bundle);
			intent.setClass(context, WebActivity.class);
			startActivity(intent);
		} else {
			if (view == this.confirmButton) {
				MobclickAgent.onEvent(this, "invite_friend_click");
				String shareUrl = TaskConfig.getInstance(context).getShareUrl();
				// Falls back to the ssmm_share_url resource when TaskConfig has no share URL. The
				// user id is then appended only when the URL contains "num=", so a link ending in
				// "num=" gets the id as its value.
				if ((shareUrl == null) || (shareUrl.equals("")))
					shareUrl = context.getResources().getString(
							com.fentalix.tool.R.string(context, "ssmm_share_url"));
				if ((shareUrl.contains("num=")))
					shareUrl += UserManager.getInstance(this).getUserInfo()
							.getUserId();
				ShareManager.getInstance(this).addListener(
						new InviteShareTracker(this));
				ShareContent localShareContent = new ShareContent();
				localShareContent.setUrl(shareUrl);
				localShareContent
						.setImage(new ShareImage(
								getApplicationContext(),
								com.fentalix.tool.R.drawable(getApplicationContext(),
										"ssmm_image_share")));
				localShareContent.setTitle(getResources().getString(
						com.fentalix.tool.R.string(context, "ssmm_share_title")));
				String shareString;
				if ((this.inviteCode == null) || (this.inviteCode.equals(""))) {
					shareString = getResources().getString(
							com.fentalix.tool.R.string(context, "ssmm_share_content_2"));
				} else {
					shareString = getResources().getString(
							com.fentalix.tool.R.string(context, "ssmm_share_content_3"));
					// String.replace swaps every "x" in the ssmm_share_content_3 text for the
					// invite code, not only the first one.
					shareString = shareString.replace("x", this.inviteCode);
				}
				// The message is built as the content_1 text, then the user id, then the chosen
				// invite sentence, then the share URL.
				localShareContent.setContent(getResources().getString(
						com.fentalix.tool.R.string(context, "ssmm_share_content_1"))
						+ UserManager.getInstance(this).getUserInfo()
								.getUserId() + shareString + shareUrl);

				ShareBoardPopup socialDialog = new ShareBoardPopup(
						InviteFriendActivity.this, localShareContent);

				socialDialog
						.setShareListener(new InvitePopupShareTracker(this));

				ShareManager.getInstance(this);
				socialDialog.showAtLocation(
						InviteFriendActivity.this.getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			} else if (view == this.friendDetailView) {
				// Index 2 is read, so the help item list must hold at least three entries.
				RuleInfo ruleInfo = (RuleInfo) PushBean.loadApprenticeHelpItems(
						context).get(2);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "规则详情");
				bundle.putString("showUri", ruleInfo.getUrl());
				intent.putExtras(bundle);
				intent.setClass(context, WebActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(View.inflate(this, com.fentalix.tool.R.layout(this,
				"ssmm_activity_invitation_friend"), null));
		this.context = this;
		this.tipDialog = new Toaster();
		new DecimalFormat("0.00");
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws for a receiver that is not registered, so the reference is
		// dropped after the first unregister.
		if ((this.receiver != null) && (this.receiverRegistered)) {
			unregisterReceiver(this.receiver);
			this.receiver = null;
		}
		// Once this is false, InviteFriendRequestCallback skips all view and dialog work.
		this.active = false;
		super.onDestroy();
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

	boolean active = true;
	private View headRightView;

	/**
	 * One fail view is reused. InviteFriendRefreshListener removes it before reloading, so adding
	 * it again here never finds it already attached.
	 */
	public void showloadFail() {
		// Created on the first failure and reused after that.
		if (this.failView == null)
			this.failView = new RequestFailView(this);
		this.bodyLayout.addView(this.failView, new LinearLayout.LayoutParams(
				-1, -1));
		this.failView
				.setRefreshable(new InviteFriendRefreshListener(this));
	}

}
