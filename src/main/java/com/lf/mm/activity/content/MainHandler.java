/*
 * Handler that moves MainActivity's pager to the page index in message.what and restyles the
 * bottom menu to match. It reads the activity's package-visible views and pages directly, so it
 * must receive messages only after MainActivity.onCreate has assigned them. Its styling mirrors
 * PageChangeListener.onPageSelected case by case.
 */
package com.lf.mm.activity.content;

import android.os.Handler;
import android.os.Message;

import com.fentalix.tool.R;

final class MainHandler extends Handler {
	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Each case marks one tab selected (selected icon, text color 4) and the other two normal
		// (color 3) and stops the home banner; page 0 also restarts the banner, and only page 1
		// shows the exchange teacher view.
		switch (message.what) {
		case 0:
			activity.homeContent.stopBanner();
			activity.homeContent.startBanner();
			activity.mainMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_home_selected"));
			activity.mainMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_4")));
			activity.exchangePage.hideTeacherView();
			activity.exchangeMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_exchange_normal"));
			activity.exchangeMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_3")));
			activity.userMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_my_normal"));
			activity.userMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_3")));
			break;

		case 1:
			activity.homeContent.stopBanner();
			activity.exchangeMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_exchange_selected"));
			activity.exchangeMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_4")));
			activity.exchangePage.showTeacherView();
			activity.mainMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_home_normal"));
			activity.mainMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_3")));
			activity.userMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_my_normal"));
			activity.userMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_3")));
			break;

		case 2:
			activity.homeContent.stopBanner();
			activity.userMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_my_selected"));
			activity.userMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_4")));
			activity.exchangePage.hideTeacherView();
			activity.exchangeMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_exchange_normal"));
			activity.exchangeMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_3")));
			activity.mainMenuIcon.setImageResource(R.drawable(activity, "ssmm_menu_icon_home_normal"));
			activity.mainMenuText.setTextColor(activity.getResources().getColor(R.color(activity, "ssmm_color_text_3")));
			break;

		}
		// Runs for every message, including what values outside 0 to 2, which skip the styling
		// above.
		activity.viewPager.setCurrentItem(message.what, true);
	}

	/**
	 * Strong reference to the activity, held for as long as this handler lives.
	 */
	private MainActivity activity;
}
