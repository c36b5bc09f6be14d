/*
 * Exercises two list helpers without any network. RequestFailView's click must call only the
 * DataRefreshable set last. AutoListView must raise onLoadMore once each time the end is reached,
 * wait for onLoadComplete before asking again, and stop once removeFooter(false) is called or only
 * header and footer rows exist. JUnit makes a new instance per test, so the shared counter starts
 * at zero in each one.
 */
package com.lf.mm.view.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryAndLoadMoreTest {

	private int calls;

	@Test
	public void tapOnFailViewRetriesWithTheLastListenerSet() {
		RequestFailView failView = new RequestFailView(RuntimeEnvironment.getApplication());
		failView.setRetryListener(new DataRefreshable() {
			@Override
			public void refreshDatas() {
				calls += 100;
			}
		});
		// The first listener adds 100 and this one adds 1, so a total of exactly 1 shows that only
		// the listener given to a ran; 100 or 101 would show otherwise.
		failView.a(new DataRefreshable() {
			@Override
			public void refreshDatas() {
				calls++;
			}
		});
		failView.performClick();
		assertEquals(1, calls);
	}

	@Test
	public void reachingTheEndLoadsOnePageAtATimeUntilTheLastPage() {
		AutoListView list = new AutoListView(RuntimeEnvironment.getApplication());
		list.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				calls++;
			}
		});
		// Arguments 0, 12, 12 put the last of 12 rows on screen; the repeat before onLoadComplete
		// must not start a second load.
		list.onScroll(list, 0, 12, 12);
		list.onScroll(list, 0, 12, 12);
		assertEquals(1, calls);
		list.onLoadComplete();
		list.onScroll(list, 0, 12, 12);
		assertEquals(2, calls);
		list.onLoadComplete();
		// a short page was the last one
		list.removeFooter(false);
		list.onScroll(list, 0, 12, 12);
		assertEquals(2, calls);
	}

	@Test
	public void emptyListDoesNotAskForMore() {
		AutoListView list = new AutoListView(RuntimeEnvironment.getApplication());
		list.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				calls++;
			}
		});
		// header and footer only
		list.onScroll(list, 0, 2, 2);
		assertEquals(0, calls);
	}
}
