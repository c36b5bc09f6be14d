/*
 * Shows three ranking tabs (exchange, income, friend) in a ViewPager and, for a signed-in user, a
 * bottom board with that user's own entry in the current tab. onCreate registers a receiver for
 * RankingManager's success and failure broadcasts and builds three pages from one layout. It then
 * wires a RankPagerAdapter and listeners, selects the tab named by the show_type extra, requests
 * data and shows a loading dialog. selectTab calls refreshTabContent, which fills the board from
 * currentTab and the adapter's item lists, then repaints the buttons and moves the pager. onResume
 * hides the board when there is no account and otherwise loads the user's icon.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.activity.content.adapter.RankPagerAdapter;
import com.lf.mm.storage.StoragePaths;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.rank.RankingManager;
import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RankingListActivity extends Activity implements View.OnClickListener {
	private ImageView backButton;
	ViewPager viewPager;
	Button exchangeButton, incomeButton, popularButton;
	/**
	 * Three page views inflated in onCreate; the list index equals the tab's TYPE_ constant, and
	 * refreshTabContent tells tabs apart by reference against these entries.
	 */
	List tabViews;
	LoadingDialog loadingDialog;
	RankPagerAdapter rankingAdapter;
	RankingManager rankingManager;
	/**
	 * Tab indices shared by tabViews, the show_type extra and the exchange, income, popular button
	 * order in selectTab.
	 */
	public static final int TYPE_EXCHANGE = 0;
	public static final int TYPE_INCOME = 1;
	public static final int TYPE_FRIEND = 2;

	private BroadcastReceiver dataReceiver;

	public static final int HANDLE_REQUEST_DATA = 1;
	public static final int HANDLE_LISTVIEW_REQUEST_DATA = 2;
	private Handler handler;

	private View userInfoBoard;

	/**
	 * Intent extra key holding one of the TYPE_ values; it defaults to TYPE_EXCHANGE when absent.
	 */
	public static final String EXTRE_TYPE = "show_type";

	public RankingListActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered before requestData is called below, so both RankingManager outcomes have a
		// listener; onDestroy unregisters it.
		dataReceiver = new RankingDataReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(RankingManager.ACTION_REQUEST_FAILED);
		filter.addAction(RankingManager.ACTION_REQUEST_SUCCESS);
		registerReceiver(dataReceiver, filter);

		setContentView(R.layout(getApplicationContext(), "ssmm_activity_rankinglist"));

		tabViews = new ArrayList();

		handler = new RankingListHandler(this);

		loadingDialog = new LoadingDialog(this, "数据加载中...", true, false);

		backButton = (ImageView) findViewById(R.id(getApplicationContext(), "exchange_image_back"));
		viewPager = (ViewPager) findViewById(R.id(getApplicationContext(), "viewPager"));
		exchangeButton = (Button) findViewById(R.id(getApplicationContext(), "btn_exchange"));
		incomeButton = (Button) findViewById(R.id(getApplicationContext(), "btn_income"));
		popularButton = (Button) findViewById(R.id(getApplicationContext(), "btn_popular"));

		userInfoBoard = findViewById(R.id(getApplicationContext(), "user_info_borad"));

		// All three pages come from the same layout; the adapter receives this list together with
		// the handler.
		tabViews.add(View.inflate(this, R.layout(this, "ssmm_layout_rankinglist_autolist"), null));
		tabViews.add(View.inflate(this, R.layout(this, "ssmm_layout_rankinglist_autolist"), null));
		tabViews.add(View.inflate(this, R.layout(this, "ssmm_layout_rankinglist_autolist"), null));
		currentTab = (View) tabViews.get(0);

		rankingAdapter = new RankPagerAdapter(getApplicationContext(), tabViews, handler);
		rankingAdapter.setListener(new RankingItemClickListener(this));
		viewPager.setAdapter(rankingAdapter);
		viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));

		backButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		incomeButton.setOnClickListener(this);
		popularButton.setOnClickListener(this);

		Intent intent = getIntent();
		// Only 0, 1 or 2 are valid here: any other value makes tabViews.get and the button array
		// index throw.
		int type = intent.getIntExtra(EXTRE_TYPE, TYPE_EXCHANGE);
		// currentTab, the pager page and the highlighted button all follow the extra.
		currentTab = (View) tabViews.get(type);
		selectTab(new Button[] { exchangeButton, incomeButton, popularButton }[type]);

		rankingManager = RankingManager.getInstance(getApplicationContext());
		rankingManager.requestData();

		loadingDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both fields can still be null if onCreate stopped before assigning them.
		if (dataReceiver != null)
			unregisterReceiver(dataReceiver);
		if (rankingAdapter != null)
			rankingAdapter.refreshAdapters();
	}

	/**
	 * Page view the board describes; compared by reference in refreshTabContent, which changes
	 * nothing when it matches none of the tabViews entries.
	 */
	View currentTab;

	/**
	 * Fills the user board for the current tab, and only while the board is visible, so once
	 * onResume has hidden it for a missing account nothing is touched. Each branch looks up the
	 * signed-in user's id in the matching adapter list and switches the shared board views between
	 * a found layout and a prompt layout.
	 */
	final void refreshTabContent() {
		if (userInfoBoard.getVisibility() == View.VISIBLE) {
			UserInfo userInfo = UserManager.getInstance(getApplicationContext()).getUserInfo();
			if (currentTab == tabViews.get(TYPE_EXCHANGE)) {
				this.findViewById(R.id(getApplicationContext(), "user_ranking"))
						.setVisibility(View.GONE);
				// The exchange tab never shows a rank number; it shows the exchange date and image
				// instead.
				List<ExchangeRankItem> exchangedItems = rankingAdapter.getItems();
				ExchangeRankItem userExchangeRankItem = null;
				// The first matching item wins; an empty list leaves userExchangeRankItem null and
				// takes the prompt branch.
				for (ExchangeRankItem rankItem : exchangedItems) {
					if (rankItem.getUserId().equals(userInfo.getUserId())) {
						userExchangeRankItem = rankItem;
						break;
					}
				}

				if (userExchangeRankItem == null) {
					this.findViewById(R.id(getApplicationContext(), "user_sub_title"))
							.setVisibility(
									View.GONE);
					this.findViewById(R.id(getApplicationContext(), "bottom_user_image"))
							.setVisibility(
									View.GONE);
					TextView bottomInfoTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "bottom_user_info")));
					bottomInfoTextView.setVisibility(View.VISIBLE);
					bottomInfoTextView.setTextColor(getResources().getColor(
							R.color(getApplicationContext(), "color_text_21")));
					// The listener is cleared because the income and friend prompts attach
					// listeners to this same text view, and one would otherwise stay active here.
					bottomInfoTextView.setOnClickListener(null);
					bottomInfoTextView.setText("近期未兑换");
				} else {
					// The exchange time is treated as epoch milliseconds and shown as month and
					// day only.
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
					TextView subTiteTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "user_sub_title")));
					subTiteTextView.setVisibility(View.VISIBLE);
					subTiteTextView.setText(sdf.format(new Date(userExchangeRankItem
							.getExchangeTime())));

					ImageView imageView = (ImageView) findViewById(R.id(
							getApplicationContext(), "bottom_user_image"));
					imageView.setVisibility(View.VISIBLE);
					StoragePaths paths = new StoragePaths(
							getApplicationContext());
					// The image is fetched through BitmapBed into the exchange directory and
					// delivered to RankingBackgroundCallback together with the image view.
					BitmapBed.getInstance(getApplicationContext())
							.load(userExchangeRankItem.getImageUrl(), paths.getExchangeDir())
							.bitmap(new RankingBackgroundCallback(this, imageView));
					this.findViewById(R.id(getApplicationContext(), "bottom_user_info"))
							.setVisibility(
									View.GONE);

				}

			} else if (currentTab == tabViews.get(TYPE_INCOME)) {
				TextView rankingTextView = (TextView) findViewById(R.id(getApplicationContext(),
						"user_ranking"));
				rankingTextView.setVisibility(View.VISIBLE);
				List<IncomeItem> incomeItems = rankingAdapter.getIncomeItems();
				IncomeItem userIncomeItem = null;
				// position is incremented before the match test, so it ends as the 1-based rank: a
				// user found as the third item shows 3.
				int position = 0;
				for (IncomeItem rankItem : incomeItems) {
					position++;
					if (rankItem.getUserId().equals(userInfo.getUserId())) {
						userIncomeItem = rankItem;
						break;
					}
				}
				ImageView userImageView = (ImageView) findViewById(R.id(
						getApplicationContext(), "bottom_user_image"));
				userImageView.setVisibility(View.GONE);
				// A user absent from the income list shows 100+ as rank, and days are counted from
				// the account's register time.
				if (userIncomeItem == null) {
					rankingTextView.setText("100+");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					TextView subTiteTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "user_sub_title")));
					subTiteTextView.setVisibility(View.VISIBLE);
					long startTime = System.currentTimeMillis();
					// The register time must match yyyy-MM-dd HH:mm:ss; on a parse failure
					// startTime stays at System.currentTimeMillis(), so the count then depends
					// only on how SaveTime's clock differs from the device clock.
					try {
						startTime = sdf.parse(userInfo.getRegisterTime()).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Whole days by integer division: a gap of 277,200,000 ms (3 days 5 hours)
					// divided by 86,400,000 gives 3; any gap under one day gives 0, which the next
					// line turns into 1.
					int days = (int) ((SaveTime.getInstance(getApplicationContext()).currentTimeMillis() - startTime) / (24 * 3600 * 1000));
					if (days == 0)
						days = 1;
					subTiteTextView.setText("使用了" + days + "天");
					TextView bottomInfoTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "bottom_user_info")));
					bottomInfoTextView.setVisibility(View.VISIBLE);
					// Only the prompt state is clickable; the found state below clears the
					// listener again.
					bottomInfoTextView.setOnClickListener(new RankingNewTaskClickListener(this));
					bottomInfoTextView.setTextColor(getResources().getColor(
							R.color(getApplicationContext(), "color_text_21")));
					bottomInfoTextView.setText("去赚钱>");
				} else {
					rankingTextView.setText(String.valueOf(position));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					TextView subTiteTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "user_sub_title")));
					subTiteTextView.setVisibility(View.VISIBLE);
					// A found user counts days from the item's start time rather than from the
					// register time.
					long startTime = userIncomeItem.getStartTime();
					int days = (int) ((SaveTime.getInstance(getApplicationContext()).currentTimeMillis() - startTime) / (24 * 3600 * 1000));
					if (days == 0)
						days = 1;
					subTiteTextView.setText("使用了" + days + "天");
					TextView bottomInfoTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "bottom_user_info")));
					bottomInfoTextView.setVisibility(View.VISIBLE);
					bottomInfoTextView.setOnClickListener(null);
					bottomInfoTextView.setTextColor(getResources().getColor(
							R.color(getApplicationContext(), "ssmm_color_text_4")));
					bottomInfoTextView.setText("￥" + userIncomeItem.getIncome());
				}
			} else if (currentTab == tabViews.get(TYPE_FRIEND)) {
				TextView rankingTextView = (TextView) findViewById(R.id(getApplicationContext(),
						"user_ranking"));
				rankingTextView.setVisibility(View.VISIBLE);
				List<FriendItem> friendItems = rankingAdapter.getPopularItems();
				FriendItem friendItem = null;
				int position = 0;
				for (FriendItem rankItem : friendItems) {
					position++;
					if (rankItem.getUserId().equals(userInfo.getUserId())) {
						friendItem = rankItem;
						break;
					}
				}
				ImageView userImageView = (ImageView) findViewById(R.id(
						getApplicationContext(), "bottom_user_image"));
				userImageView.setVisibility(View.GONE);

				if (friendItem == null) {
					rankingTextView.setText("100+");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					TextView subTiteTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "user_sub_title")));
					subTiteTextView.setVisibility(View.VISIBLE);
					long startTime = System.currentTimeMillis();
					try {
						startTime = sdf.parse(userInfo.getRegisterTime()).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					int days = (int) ((SaveTime.getInstance(getApplicationContext()).currentTimeMillis() - startTime) / (24 * 3600 * 1000));
					if (days == 0)
						days = 1;
					subTiteTextView.setText("使用了" + days + "天");
					TextView bottomInfoTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "bottom_user_info")));
					bottomInfoTextView.setVisibility(View.VISIBLE);
					bottomInfoTextView.setOnClickListener(new RankingInviteClickListener(this));
					bottomInfoTextView.setTextColor(getResources().getColor(
							R.color(getApplicationContext(), "color_text_21")));
					bottomInfoTextView.setText("去收徒>");
				} else {
					rankingTextView.setText(String.valueOf(position));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					TextView subTiteTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "user_sub_title")));
					subTiteTextView.setVisibility(View.VISIBLE);
					long startTime = friendItem.getStartTime();
					int days = (int) ((SaveTime.getInstance(getApplicationContext()).currentTimeMillis() - startTime) / (24 * 3600 * 1000));
					if (days == 0)
						days = 1;
					subTiteTextView.setText("使用了" + days + "天");
					TextView bottomInfoTextView = ((TextView) findViewById(R.id(
							getApplicationContext(), "bottom_user_info")));
					bottomInfoTextView.setVisibility(View.VISIBLE);
					bottomInfoTextView.setOnClickListener(null);
					bottomInfoTextView.setTextColor(getResources().getColor(
							R.color(getApplicationContext(), "ssmm_color_text_4")));
					bottomInfoTextView.setText(friendItem.getFriendCount() + "人");
				}
			}
		}
	}

	/**
	 * Highlights the given button, resets the other two and moves the pager to the matched index.
	 * refreshTabContent runs first, against currentTab as it stands before the pager moves. A
	 * button not in the row leaves every tab unhighlighted and the pager where it was.
	 */
	final void selectTab(Button button) {
		refreshTabContent();
		int normalColor = getResources().getColor(R.color(getApplicationContext(), "ssmm_color_layout_1"));
		int focusColor = getResources().getColor(R.color(getApplicationContext(), "ssmm_color_text_4"));
		int normalTextColor = getResources().getColor(R.color(getApplicationContext(), "color_text_21"));
		List tabButtons = new ArrayList();
		tabButtons.add(exchangeButton);
		tabButtons.add(incomeButton);
		tabButtons.add(popularButton);
		for (int i = 0; i < tabButtons.size(); i++) {
			Button tab = (Button) tabButtons.get(i);
			if (tab == button) {
				tab.setBackgroundResource(R.drawable(getApplicationContext(), "ssmm_tab_focus_ranklist_activity"));
				tab.setTextColor(focusColor);
				viewPager.setCurrentItem(i);
			} else {
				tab.setBackgroundColor(normalColor);
				tab.setTextColor(normalTextColor);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			onBackPressed();
		} else if (v == exchangeButton) {
			selectTab(exchangeButton);
		} else if (v == incomeButton) {
			selectTab(incomeButton);
		} else if (v == popularButton) {
			selectTab(popularButton);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserInfo userInfo = UserManager.getInstance(getApplicationContext()).getUserInfo();
		// No user info, or a null or blank account, hides the board, and from then on
		// refreshTabContent does nothing.
		if (userInfo == null || userInfo.getAccount() == null || "".equals(userInfo.getAccount().trim())) {
			userInfoBoard.setVisibility(View.GONE);
		} else {
			ImageView headImageView = ((ImageView) findViewById(R.id(getApplicationContext(),
					"my_icon")));
			String url = userInfo.getIconUrl();
			StoragePaths paths = new StoragePaths(getApplicationContext());
			// The icon is cached under the user directory and delivered to RankingPhotoCallback
			// together with the my_icon view.
			BitmapBed.getInstance(getApplicationContext())
					.load(url, paths.getUserDir())
					.bitmap(new RankingPhotoCallback(this, headImageView));

		}
		MobclickAgent.onResume(this);
	}
}
