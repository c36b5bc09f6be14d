/*
 * Handles the response to HomeTaskProvider's stage-end report by passing success and failure
 * straight to HttpCallback's own handling, with no extra processing.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.callback.HttpCallback;

import org.json.JSONObject;

final class TaskRequestCallback extends HttpCallback {
  TaskRequestCallback(HomeTaskProvider provider)
  {
  }

  @Override
  public final void onFailure(int code, String message)
  {
    super.onFailure(code, message);
  }

  @Override
  public final void onSuccess(JSONObject result)
  {
    super.onSuccess(result);
  }
}
