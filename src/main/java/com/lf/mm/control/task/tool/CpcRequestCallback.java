/*
 * Turns the CPC ad answer into the platform's tasks, then reports impressions, then ends the load
 * through the owner's loading flag and the caller.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CPC ad answer: every ad of "data" is parsed into a task, the tasks become the platform's, and
 * the browse ads (type 4) have their impressions reported.
 */
final class CpcRequestCallback extends HttpCallback
{
  private final CpcTask owner;
  private final Context context;
  private final ResultCallback callback;

  CpcRequestCallback(CpcTask owner, Context context, ResultCallback callback)
  {
    this.owner = owner;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onSuccess(JSONObject result)
  {
    // Cleared first so that an earlier answer's ads are not carried over. A missing "data" array
    // still ends in success with no tasks.
    this.owner.adList.clear();
    JSONArray ads = result.optJSONArray("data");
    if (ads != null)
    {
      for (int i = 0; i < ads.length(); i++)
      {
        // Each ad is parsed on its own, so one malformed entry is skipped without losing the rest.
        try
        {
          this.owner.parseAd(ads.getJSONObject(i));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // A copy is handed over, so the next clear of adList leaves the tasks that were set intact.
    this.owner.setTasks(new ArrayList(this.owner.adList));
    for (Object o : this.owner.adList)
    {
      TaskInfo task = (TaskInfo) o;
      // Only type 4 is reported: ads typed 1, 4 and 4 send two impressions, and a failing report
      // does not stop the others.
      if (task.getTypeId() != 4)
        continue;
      try
      {
        this.owner.reportImpression(this.context, task);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    this.owner.loading = false;
    if (this.callback != null)
      this.callback.onResult(Boolean.valueOf(true));
  }

  @Override
  public void onFailure(int code, String message)
  {
    this.owner.loading = false;
    if (this.callback != null)
      this.callback.onResult(code, message);
  }
}
