/*
 * Checks that on Wi-Fi the app posts due entries as a notification, driven by faked network
 * changes and minute ticks. startAndLoadList() starts the app through Saver and waits until the
 * entry list has been requested. network() sets the active network and broadcasts the change, and
 * tick() broadcasts a minute. posted() reads the notification under ID, and dismiss() cancels it,
 * so each later check starts from nothing.
 */
package jobs.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.lf.mm.activity.content.InviteFriendActivity;

import testing.FreshProcessRunner;
import testing.Host;

/**
 * Job: on Wi-Fi the app posts the due push of entry list 1026 (stand-in server), and a tap on the
 * notification opens the entry.
 */
@RunWith(FreshProcessRunner.class)
public class PushNotificationTest {

	/**
	 * Id the app's notification is expected under. The tests read and cancel by it.
	 */
	private static final int ID = 20140403;

	private Application app;

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Lets the receivers run before the test checks anything.
		Host.run(100);
	}

	/** One minute passes. */
	private void tick() {
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Host.run(100);
	}

	private Notification posted() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(ID);
	}

	private void startAndLoadList() {
		app = Saver.start();
		assertTrue(Host.runUntil(15000,
				() -> Host.server().requestedPaths().contains("/money/getEntryList.json")));
		// Extra time for the list's answer to be handled after its request is seen.
		Host.run(300);
	}

	@Test
	public void onWifiDuePushIsPostedAndTapOpensEntry() throws Exception {
		startAndLoadList();
		network(ConnectivityManager.TYPE_WIFI);
		tick();
		Notification notification = posted();
		assertNotNull(notification);
		assertEquals("邀请好友一起赚，每收一个徒弟得1元", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		PendingIntent tap = notification.contentIntent;
		// The tap sends a broadcast, not an activity start. The app's receiver for it then opens
		// the entry.
		Intent broadcast = shadowOf(tap).getSavedIntent();
		assertEquals("com.lf.entrance.send.tell.goto", broadcast.getAction());
		tap.send();
		Host.run(100);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(InviteFriendActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void onMobileNetworkNothingIsPosted() {
		startAndLoadList();
		network(ConnectivityManager.TYPE_MOBILE);
		tick();
		assertNull(posted());
	}

	private String title() {
		Notification notification = posted();
		return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	private void dismiss() {
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
	}

	@Test
	public void pushWaitsForItsMinuteAndIsPostedOnce() {
		startAndLoadList();
		network(ConnectivityManager.TYPE_WIFI);
		tick(); // minute 1: the push due at minute 0
		assertEquals("邀请好友一起赚，每收一个徒弟得1元", title());
		dismiss();
		// A network change also makes the app check. Still inside minute 1, the next push, due at
		// minute 2, must wait.
		network(ConnectivityManager.TYPE_WIFI); // checked again in minute 1: the next is due at 2
		assertNull(posted());
		tick(); // minute 2
		assertEquals("记事本：随手记下每件事", title());
		dismiss();
		// Both pushes are spent by now, so neither a tick nor a network change may post again.
		tick(); // minute 3: both were pushed once
		network(ConnectivityManager.TYPE_WIFI);
		assertNull(posted());
	}
}
