/*
 * Reacts to MainActivity's pager selecting a page: hides the soft keyboard, restyles the three
 * bottom tabs and refreshes the page that came into view. It reads the activity's package-visible
 * views and pages, which onCreate assigns before registering this listener. MainHandler applies
 * the same tab styling for the same indices.
 */
package com.lf.mm.activity.content;

import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.fentalix.tool.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private MainActivity activity;

	PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/** 页面滚动时无需处理任何事情 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/** 页面选中时刷新所有信息 */
	@Override
	public final void onPageSelected(int location) {
		// 隐藏键盘
		if (((InputMethodManager) activity.getSystemService("input_method")).isActive())
		{
			// The focused view supplies the window token; with nothing focused, no hide request is
			// made.
			if (activity.getCurrentFocus() != null)
				((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(
						activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// Index 0 is the plaza, 1 exchange and 2 user info, following MainActivity's viewList. The
		// chosen tab gets its selected icon and color 4, the others normal icons and color 3. The
		// banner is stopped on every page and restarted only on page 0, and the exchange teacher
		// view is shown only on page 1.
		switch (location) {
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

		// Data refresh follows the styling and happens only for pages 1 and 2; page 0 gets only
		// the banner restart above.
		if (location == 1) {
			activity.exchangePage.refreshData();
		} else if (location == 2) {
			activity.userInfoPage.onShow();
		}
	}
}
