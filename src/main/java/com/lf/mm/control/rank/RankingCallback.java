/*
 * Handles a ranking response by storing its payload through RankingRepository, reloading the
 * repository's lists, and then reporting Boolean.TRUE to the optional callback. A save error
 * becomes a failure with code -1, and the reload is skipped.
 */
package com.lf.mm.control.rank;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 描述：排行榜下载回调：保存到缓存文件并重新读取三个列表
 */
final class RankingCallback extends HttpCallback {

	private final RankingRepository owner;
	private final ResultCallback callback;

	RankingCallback(RankingRepository owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject result) {
		// Saves the "data" object when it is present; otherwise the whole response is saved.
		JSONObject data = result.optJSONObject("data");
		try {
			RankingRepository.saveRanking(owner, data != null ? data : result);
		} catch (Exception e) {
			onFailure(-1, "保存排行榜失败");
			return;
		}
		owner.loadAll();
		if (callback != null)
			callback.onResult(Boolean.TRUE);
	}

	@Override
	public void onFailure(int code, String message) {
		if (callback != null)
			callback.onResult(code, message);
	}
}
