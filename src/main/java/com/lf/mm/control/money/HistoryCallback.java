/*
 * Turns a balance reply into an IncomeInfo. A missing data object goes down the failure path with
 * code -1; otherwise the snapshot is saved and then reported.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.info.IncomeInfo;

import org.json.JSONObject;

/**
 * 描述：余额信息回调：保存服务器的收益快照，回调 IncomeInfo
 */
final class HistoryCallback extends HttpCallback {

	private final IncomeImpl owner;
	private final ResultCallback callback;

	HistoryCallback(IncomeImpl owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		if (data == null) {
			onFailure(-1, "数据解析失败");
			return;
		}
		IncomeInfo info = new IncomeInfo(data);
		// A failed save is only logged, so the caller still receives the fresh info.
		try {
			owner.saveSnapshot(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (callback != null)
			callback.onResult(info);
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
