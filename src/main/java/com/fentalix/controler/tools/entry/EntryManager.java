/*
 * Holds server-supplied entry lists in memory and in one file per list, and opens entries on
 * request. loadList downloads a list, stores the parsed entries in the shared map and starts
 * fetching their images. Only when the JSON text differs from the file does it rewrite the file
 * and broadcast the update within this app's package. getEntries serves the map and fills it from
 * the file on first use. The receiver registered in the constructor routes goto broadcasts to
 * open, and all map access holds the map's own lock.
 */
package com.fentalix.controler.tools.entry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.tools.datacollect.DataCollect;
import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.lf.view.tools.imagecache.BitmapSimpleName;
import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.tool.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the entry lists the server hands out (pushes, banners, ...): loads a list by its id,
 * caches it in a file, fetches its images and broadcasts ACTION_LIST_UPDATE with the extra
 * "list_id" when it has changed. Also opens an entry when its notification is tapped
 * ("com.lf.entrance.send.tell.goto" with "list_id" and "entry_id").
 */
public final class EntryManager {

	public static final String ACTION_LIST_UPDATE = "com.fentalix.entry.action.LIST_UPDATE";
	public static final String ACTION_GOTO = "com.lf.entrance.send.tell.goto";
	/** 入口列表地址，后接列表id */
	static final String LIST_URL = "http://api.example/money/getEntryList.json?list_id=";

	private static EntryManager instance;

	private final Context context;
	/**
	 * Maps a list id to its parsed entries; guarded by synchronizing on the map itself.
	 */
	private final Map<String, List<Entry>> lists = new HashMap<String, List<Entry>>();

	private EntryManager(Context context) {
		this.context = context;
		// Registered once for the life of the singleton; it passes the broadcast's list id and
		// entry id to open.
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				open(intent.getStringExtra("list_id"), intent.getStringExtra("entry_id"));
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_GOTO);
		// From API 33 a receiver must declare whether it is exported; not exporting it means only
		// broadcasts from this app reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public static synchronized EntryManager getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton holds no Activity; the first
			// caller's context decides, and later callers' contexts are ignored.
			instance = new EntryManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The file an entry image is fetched into.
	 */
	public static File getImageFile(Context context, String url) {
		// fetchImages and Entry.getRealImage both test this path, so it must stay inside the
		// directory that getImageDir hands to the image loader.
		return new File(getImageDir(context), BitmapSimpleName.gen(url));
	}

	private static String getImageDir(Context context) {
		File dir = new File(context.getCacheDir(), "entry");
		// Runs on every call; mkdirs simply returns false when the directory already exists.
		dir.mkdirs();
		return dir.getPath();
	}

	/**
	 * 从服务器加载列表，完成后发出ACTION_LIST_UPDATE
	 */
	public void loadList(final String listId) {
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		// The tag differs on every call, while the id is fixed for each list.
		task.mTag = "loadEntryList" + System.currentTimeMillis();
		task.mId = "loadEntryList" + listId;
		task.mUrl = LIST_URL + listId;
		DownloadCenter.getInstance(context).start(task, new HttpCallback() {
			@Override
			public void onSuccess(JSONObject result) {
				JSONArray data = result.optJSONArray("data");
				// A reply without a data array changes nothing: memory, file and listeners stay as
				// they were.
				if (data == null) {
					return;
				}
				String text = data.toString();
				// readFile gives null when no file exists, so the first load of a list always
				// counts as changed.
				boolean changed = !text.equals(readFile(getListFile(listId)));
				List<Entry> entries = parse(data);
				synchronized (lists) {
					// The map is updated even when the list is unchanged, so the first load in a
					// process fills it without reading the file.
					lists.put(listId, entries);
				}
				// Images are fetched before the change check, so an image that is still missing is
				// retried on every load.
				fetchImages(entries);
				if (!changed) {
					return;
				}
				// If this write fails, the file keeps its old text and the next load broadcasts
				// again.
				writeFile(getListFile(listId), text);
				Intent intent = new Intent(ACTION_LIST_UPDATE);
				intent.putExtra("list_id", listId);
				// Limits delivery to this app's own receivers.
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		});
	}

	/**
	 * The entries of a list as last loaded (or cached from an earlier run).
	 * 
	 * @param max
	 *            at most this many; -1 for all
	 */
	public List getEntries(String listId, int max) {
		List<Entry> entries;
		synchronized (lists) {
			entries = lists.get(listId);
			// First request for this list in the process: fall back to the cached file, or to an
			// empty list. The result is stored even when empty, so the file is read at most once
			// until loadList replaces the entry.
			if (entries == null) {
				entries = new ArrayList<Entry>();
				String text = readFile(getListFile(listId));
				if (text != null) {
					try {
						entries = parse(new JSONArray(text));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				lists.put(listId, entries);
			}
		}
		// Any negative max means all entries; otherwise the count is capped at the size. For 5
		// entries, max 3 gives 3, max 10 gives 5 and max 0 gives none.
		int count = max < 0 ? entries.size() : Math.min(max, entries.size());
		// Returns a copy, so callers can change it without touching the shared list.
		return new ArrayList<Entry>(entries.subList(0, count));
	}

	/**
	 * An entry that does not parse is skipped.
	 */
	static List<Entry> parse(JSONArray data) {
		List<Entry> entries = new ArrayList<Entry>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject json = data.optJSONObject(i);
			// Items that are not objects are skipped, and an object whose Entry constructor throws
			// is printed and skipped, so one bad item does not lose the rest of the list.
			if (json == null) {
				continue;
			}
			try {
				entries.add(new Entry(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return entries;
	}

	private void fetchImages(List<Entry> entries) {
		for (Entry entry : entries) {
			String image = entry.getImage();
			// Only entries that have an image URL and whose image file is not already present are
			// fetched.
			if (image != null && image.length() > 0 && !getImageFile(context, image).isFile()) {
				// The result is not used here; readers reach the image later through getImageFile.
				BitmapBed.getInstance(context).load(image, getImageDir(context)).bitmap(new BitmapRequestCallBack() {
					@Override
					public final void onResult(Bitmap bitmap, Object boundData) {
					}
				});
			}
		}
	}

	/**
	 * Starts the entry's intent and records the tap.
	 */
	private void open(String listId, String entryId) {
		if (listId == null || entryId == null) {
			return;
		}
		// Searches the full list, including the cached file, so a tap works even before the list
		// has been loaded in this process.
		for (Object item : getEntries(listId, -1)) {
			Entry entry = (Entry) item;
			if (entryId.equals(entry.getId())) {
				// Copies the intent so the flag is not added to the cached entry's intent;
				// NEW_TASK is needed because the held context is not an Activity.
				Intent intent = new Intent(entry.getIntent());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The tap is recorded even when starting the activity failed.
				DataCollect.getInstance(context).addEvent(
						context.getResources().getString(R.string(context, "module_ts")),
						"notificationclick");
				return;
			}
		}
	}

	private File getListFile(String listId) {
		File dir = new File(context.getFilesDir(), "entry");
		dir.mkdirs();
		// Lists go under the files directory and images under the cache directory, so clearing the
		// cache keeps the lists.
		return new File(dir, listId + ".json");
	}

	private static void writeFile(File file, String text) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String readFile(File file) {
		if (!file.isFile()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			// The buffer is sized from the file's length. The loop is needed because read may
			// return fewer bytes than asked, and a file that shrank ends it early with what was
			// read.
			byte[] buffer = new byte[(int) file.length()];
			int read = 0;
			while (read < buffer.length) {
				int n = in.read(buffer, read, buffer.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			in.close();
			return new String(buffer, 0, read, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is treated as no file, just like a missing one.
			return null;
		}
	}
}
