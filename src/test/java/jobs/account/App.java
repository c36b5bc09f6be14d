/*
 * Starts the app through Phone.startApp, jumps the main ViewPager to index 2 without animation,
 * then runs the host for 300 ms so that the page can settle.
 */
package jobs.account;

import android.support.v4.view.ViewPager;

import com.lf.mm.activity.content.MainActivity;

import testing.Host;
import testing.Phone;

/** The account tests' way into the app: its first start on a new phone, up to the Me page. */
final class App {

	private App() {
	}

	/** The main screen on its third page (Me). */
	static MainActivity me() {
		MainActivity main = Phone.startApp();
		((ViewPager) Host.view(main, "main_viewpager")).setCurrentItem(2, false);
		Host.run(300);
		return main;
	}
}
