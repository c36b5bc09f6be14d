/*
 * Turns entries from list "1026" of EntryManager into a single status-bar notification. A
 * connectivity broadcast triggers showPush, which walks the entries in order. It skips invalid
 * records and records that need no showing, then posts the first remaining entry under a fixed
 * notification id. Each outcome is logged through DataCollect. The singleton also registers a
 * PushListener with TickManager, so tick events reach this object, and getTickCount reads the
 * minute count from there.
 */
package com.velnemex.entrance.tools.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.control.money.EntryPushRecord;
import com.lf.tools.datacollect.DataCollect;
import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.tool.R;

import java.util.List;

public final class PushNotifier {

	/**
	 * Set true when any valid entry is found during a showPush pass, and false when no entry in
	 * the pass is valid.
	 */
	boolean shouldNotify;
	Context context;
	private TickManager tickManager;
	private BroadcastReceiver connectivityReceiver;
	Notification notification;
	NotificationManager notificationManager;
	/**
	 * Read by showPush; a null list means no data yet, which makes showPush ask EntryManager to
	 * load it again.
	 */
	List entries;

	private static PushNotifier instance = null;

	private PushNotifier(Context context) {
		shouldNotify = true;
		this.context = context.getApplicationContext();
		// The list-update action is registered, but onReceive calls showPush only for connectivity
		// changes.
		IntentFilter intentfilter = new IntentFilter(EntryManager.ACTION_LIST_UPDATE);
		intentfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		connectivityReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
					showPush();
				}
			}
		};
		this.context.registerReceiver(connectivityReceiver, intentfilter);
		tickManager = TickManager.getInstance(context);
		// TickManager.getInstance must run before addListener, because the TickManager constructor
		// creates the listener list.
		TickManager.addListener(new PushListener(this));
		EntryManager.getInstance(this.context).loadList("1026");
	}

	/**
	 * Depth-first search that visits children from last to first and returns the first ImageView
	 * found. For a group whose children are [A, B], both ImageViews, it returns B. Any exception
	 * is printed and the search returns null.
	 */
	private ImageView findImageView(View view) {
		
		try {
			int i;
			if (view instanceof ViewGroup) {
				for (i = ((ViewGroup) view).getChildCount(); i > 0; i--) {
					ImageView ret = findImageView(((ViewGroup) view)
							.getChildAt(i - 1));
					if (ret != null)
						return ret;
				}

			}
			if (view instanceof ImageView)
				return (ImageView) view;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	public static PushNotifier getInstance(Context context) {
		if (instance == null)
			instance = new PushNotifier(context.getApplicationContext());
		return instance;
	}

	// Shows a notification for the first entry that is valid and needs to be shown.
	void showPush() {
		// Only connection type 2 leads to any work; all other types return at once.
		if (NetWorkManager.getInstance(context).getConType() == 2) {
			if (entries == null) {
				EntryManager.getInstance(context).loadList("1026");
			} else {
				if (entries.size() > 0) {
					List list = entries;
					shouldNotify = false;
					for (Entry entry : (List<Entry>) list) {
						EntryPushRecord record = new EntryPushRecord(context, entry);
						if (!record.isValid()) {
							continue;
						}
						shouldNotify = true;
						if (!record.needShow()) {
							DataCollect.getInstance(context)
									.addEvent(context.getResources().getString(R.string(context, "module_ts")),
											"notificationnoneedshow");
							continue;
						}
						Context appContext = context;
						// The same id is cancelled here and used to notify below, so at most one
						// notification from this class is on screen.
						list.indexOf(entry);
						notificationManager = (NotificationManager) appContext.getSystemService("notification");
						notificationManager.cancel(20140403);
						// The match type of the entry selects the icon and ticker text:
						// "EntryMatcherPop" and "EntryMatcherMyAds" each have their own, and every
						// other type shares a third.
						if (entry.getIntent().getMatch().equals("EntryMatcherPop")) {
							notification = new Notification(R.drawable(appContext, "image_notification_push_down"),
									context.getResources().getString(R.string(context, "push_app_text")),
									System.currentTimeMillis());
						} else if (entry.getIntent().getMatch().equals("EntryMatcherMyAds")) {
							notification = new Notification(R.drawable(appContext, "image_notification_push_more"),
									context.getResources().getString(R.string(context, "push_app_ad_text")),
									System.currentTimeMillis());
						} else {
							notification = new Notification(R.drawable(appContext, "image_notification_push_more"),
									context.getResources().getString(R.string(context, "push_go_activity_text")),
									System.currentTimeMillis());
						}
						// The assignment clears any other flags.
						notification.flags = Notification.FLAG_INSISTENT;
						String text = entry.getText();
						String data = entry.getIntent().getData().toString();
						Intent intent = new Intent("com.lf.entrance.send.tell.goto");
						intent.putExtra("list_id", "1026");
						intent.putExtra("entry_id", entry.getId());
						// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request
						// code 0, so a tap always carries the current entry id.
						PendingIntent broadcast = PendingIntent.getBroadcast(appContext.getApplicationContext(), 0,
								intent, PendingIntent.FLAG_CANCEL_CURRENT);
						notification.setLatestEventInfo(appContext.getApplicationContext(), text, data, broadcast);
						Bitmap realImage = entry.getRealImage(appContext);
						// The default layout is inflated only to learn the id of its ImageView,
						// which then receives the bitmap in the real RemoteViews.
						if (realImage != null) {
							ImageView view = findImageView(((LayoutInflater) appContext
									.getSystemService("layout_inflater"))
									.inflate(notification.contentView.getLayoutId(), null));
							notification.contentView.setImageViewBitmap(view.getId(), realImage);
						}
						notificationManager.notify(20140403, notification);
						record.markShown();
						DataCollect.getInstance(context)
								.addEvent(context.getResources().getString(R.string(context, "module_ts")),
										"notificationsuccess");
						// Stops after the first shown entry, so at most one notification is posted
						// per call.
						break;
					}
					// Logged after every pass over a non-empty list, whether or not a notification
					// was shown.
					DataCollect.getInstance(context)
							.addEvent(context.getResources().getString(R.string(context, "module_ts")),
									"notificationneedshow");
					return;
				}
				DataCollect.getInstance(context)
						.addEvent(context.getResources().getString(R.string(context, "module_ts")),
								"notificationnodata");
			}
		}
	}

	public final int getTickCount() {
		return tickManager.getTickCount();
	}

}
