/*
 * Wraps an entry in a PushBean only when its intent carries both push_id and push_type extras;
 * otherwise there is no bean and isValid returns false.
 */
package com.lf.mm.control.money;

import android.content.Context;

import com.fentalix.controler.tools.entry.match.Entry;

/**
 * 描述：推送入口的通知记录，按 PushBean 的推送规则：入口的 extra 给出 push_id 和 push_type（time、day_num、
 * app_number、appoing_time）及其时间，每个 push_id 只通知一次
 */
public final class EntryPushRecord {

	private final PushBean bean;

	public EntryPushRecord(Context context, Entry entry) {
		this.bean = isPush(entry) ? new PushBean(context, entry) : null;
	}

	private static boolean isPush(Entry entry) {
		return entry != null && entry.getIntent() != null
				&& entry.getIntent().getStringExtra("push_id") != null
				&& entry.getIntent().getStringExtra("push_type") != null;
	}

	/** 带推送规则、还没推送过的入口，之后还可能推送 */
	public boolean isValid() {
		return bean != null && bean.isNotYetPushed();
	}

	/** 推送时间已到 */
	public boolean needShow() {
		// Dereferences the bean, so call this and markShown only after isValid returned true; on a
		// non-push entry both throw NullPointerException.
		return bean.isPushTimeReached();
	}

	public void markShown() {
		bean.recordPushed();
	}
}
