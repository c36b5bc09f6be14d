/*
 * Main screen with a three-page ViewPager (task plaza, exchange, user info) under a bottom menu of
 * three tabs. Menu clicks move the pager. PageChangeListener, and MainHandler given to the plaza
 * view, read this activity's package-visible fields to restyle the tabs, so onCreate must assign
 * those fields before either can run. A broadcast receiver sends income, user, task-count, ranking
 * and refresh events to the matching page, and a second back press within 800 ms closes the
 * activity.
 */
package com.lf.mm.activity.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.view.tools.Toaster;
import com.lf.controler.tools.SoftwareData;
import com.lf.mm.activity.content.View.ExchangePageView;
import com.lf.mm.activity.content.View.MainPageView;
import com.lf.mm.activity.content.View.PlazaListView;
import com.lf.mm.activity.content.View.UserInfoCard;
import com.lf.mm.activity.content.View.exchange.DataRequestListener;
import com.lf.mm.activity.content.adapter.ViewPagerAdapter;
import com.lf.mm.control.UpdateChecker;
import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.rank.RankingManager;
import com.lf.mm.control.money.PushBean;
import com.fentalix.tool.QuickActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends QuickActivity implements View.OnClickListener, DataRequestListener{
	private PlazaListView homePage;
	MainPageView homeContent;
	private Toaster exitToast;
	ExchangePageView exchangePage;
	UserInfoCard userInfoPage;	

	ViewPager viewPager;

	private View mainMenuLayout;
	private View exchangeMenuLayout;
	private View userMenuLayout;
	
	ImageView mainMenuIcon;
	ImageView exchangeMenuIcon;
	ImageView userMenuIcon;
	
	TextView mainMenuText;
	TextView exchangeMenuText;
	TextView userMenuText;

	/**
	 * Passed to the plaza list view; MainHandler treats message.what as the index of the page to
	 * show.
	 */
	private Handler tabHandler = new MainHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this exact result code refreshes the user card; the request code is not checked.
		if (resultCode == 150416){
			userInfoPage.refreshUserInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Tab indices 0, 1 and 2 match the order the pages are added to viewList in onCreate, and
		// each click also logs an analytics event naming the tab.
		if (v == mainMenuLayout)
		{
			viewPager.setCurrentItem(0, true);
			MobclickAgent.onEvent(this, this.getString(R.string(this, "mainactivity_menu_click")), "main");
		}
		else if (v == exchangeMenuLayout)
		{
			viewPager.setCurrentItem(1, true);
			MobclickAgent.onEvent(this, this.getString(R.string(this, "mainactivity_menu_click")), "exchange");

		}
		else if (v == userMenuLayout)
		{
			viewPager.setCurrentItem(2, true);
			MobclickAgent.onEvent(this, this.getString(R.string(this, "mainactivity_menu_click")), "user_info");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "ssmm_activity_mainactivity"));

		viewPager = (ViewPager) $("main_viewpager");
		homePage = new PlazaListView(this, tabHandler);
		// homeContent comes from the plaza view and receives most broadcasts, along with the
		// banner start and stop calls on tab changes.
		homeContent = homePage.getAggregater();
		exchangePage = new ExchangePageView(this);
		userInfoPage = new UserInfoCard(this);

		mainMenuLayout = $("layout_menu_main");
		exchangeMenuLayout = $("layout_menu_exchange");
		userMenuLayout = $("layout_menu_userinfo");
		
		mainMenuIcon = (ImageView) $("image_menu_main");
		exchangeMenuIcon = (ImageView) $("image_menu_exchange");
		userMenuIcon = (ImageView) $("image_menu_userinfo");
		
		mainMenuText = (TextView) $("text_menu_main");
		exchangeMenuText = (TextView) $("text_menu_exchange");
		userMenuText = (TextView) $("text_menu_userinfo");
	
		
		mainMenuLayout.setOnClickListener(this);
		exchangeMenuLayout.setOnClickListener(this);
		userMenuLayout.setOnClickListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionConstants.ACTION_INCOME_CHANGED);
		filter.addAction("com.lf.linghua.user.data.refresh");
		filter.addAction("om.lf.linghua.tasknumchange");
		filter.addAction("com.lf.linghua.income.data.refresh");
		filter.addAction("com.lf.linghua.income.data.refresh.fail");
		filter.addAction(RankingManager.ACTION_RANKING_REFRESH);
		filter.addAction(RankingManager.ACTION_RANKING_UPDATE);
		// Registered only after the pages exist, because onReceive calls homeContent and
		// exchangePage without null checks; unregistered in onDestroy.
		registerReceiver(receiver, filter);

		// List order fixes the page indices: 0 plaza, 1 exchange, 2 user info.
		List<View> viewList = new ArrayList<View>();
		viewList.add(homePage);		
		viewList.add(exchangePage.getView());
		viewList.add(userInfoPage.getRootView());

		viewPager.setAdapter(new ViewPagerAdapter(viewList));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		//升级检测
		new UpdateChecker(MainActivity.this).checkUpdate(false, false, SoftwareData.getAppliactionVersion(MainActivity.this));
		
		PushBean.recordOnceEvent(this, getString(R.string(this, "new_user_use_process")), "open_mainactivity");
		//拉取用户新的排名数据
		RankingManager.getInstance(getApplicationContext()).refresh();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		if(exchangePage!=null){
			exchangePage.clearViews();
		}
		super.onDestroy();
	}
	
	/**
	 * Static, so the time of the last back press outlives any one instance of this activity.
	 */
	private static long lastBackPressTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			long nowPressTime = System.currentTimeMillis();
			// Example: presses at 10000 and 10500 ms give an offset of 500 < 800, so the activity
			// finishes; a press compared with 0 or an old time only shows the hint toast.
			long offset = Math.abs(nowPressTime - lastBackPressTime);
			lastBackPressTime = nowPressTime;
			if(offset < 800)
			{
				if(exitToast != null)
					exitToast.cancel();
				finish();
			}

			if(exitToast == null)
				exitToast = new Toaster();
			exitToast.show(this, "连续点击退出程序", Toast.LENGTH_SHORT);
			
			// Back is always consumed, so the default back handling never runs.
			isConsumed = true;
		}
		else
		{
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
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

	@Override
	protected void onStop() {
		super.onStop();
	}

       private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, final Intent intent) {
			// Each action maps to one page refresh; a user data refresh reloads the card only
			// after it has loaded, but always reloads the avatar on the home content.
			if (intent.getAction().equals(ActionConstants.ACTION_INCOME_CHANGED)) {
				homeContent.refreshBalance();
				exchangePage.refreshBalance();
			} else if (intent.getAction().equals("com.lf.linghua.user.data.refresh")) {
				if (userInfoPage != null && userInfoPage.isLoaded())
					userInfoPage.refreshUserInfo();
				homeContent.loadAvatar();
			} else if (intent.getAction().equals("om.lf.linghua.tasknumchange")) {
				homeContent.refreshTaskCount();
			} else if (intent.getAction().equals(RankingManager.ACTION_RANKING_UPDATE)) {

			} else if (intent.getAction().equals(RankingManager.ACTION_RANKING_REFRESH)) {
				homeContent.showToplist();
			} else if (intent.getAction().equals("com.lf.linghua.income.data.refresh")) {
				homeContent.onRefreshComplete();
			} else if (intent.getAction().equals("com.lf.linghua.income.data.refresh.fail")) {
				homeContent.onRefreshFailed();
			}
		}
	};

	@Override
	public void requestData(String tab) {
		// Forwards a tab request from DataRequestListener callers to the exchange page.
		exchangePage.refreshTab(tab);
	}
	
}
