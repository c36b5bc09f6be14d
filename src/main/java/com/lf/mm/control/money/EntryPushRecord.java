package com.lf.mm.control.money;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentalix.controler.tools.entry.match.Entry;

/**
 * 描述：推送入口的通知记录：每个入口只通知一次
 */
public final class EntryPushRecord {

	private final SharedPreferences preferences;
	private final Entry entry;

	public EntryPushRecord(Context context, Entry entry) {
		this.preferences = context.getSharedPreferences("spf_entry_push", Context.MODE_PRIVATE);
		this.entry = entry;
	}

	/** 有 id 和跳转的入口才能推送 */
	public boolean isValid() {
		return entry != null && entry.getId() != null && entry.getIntent() != null;
	}

	public boolean needShow() {
		return !preferences.getBoolean(entry.getId(), false);
	}

	public void markShown() {
		preferences.edit().putBoolean(entry.getId(), true).commit();
	}
}
