/*
 * Fills the shared TaskConfig maps from a ConfigResult and then notifies the wrapped callback.
 * Each config section is a JSON object whose keys map to values copied into the matching
 * TaskConfig map. A value that cannot be read is logged and skipped while the remaining keys
 * continue. The "task_num_control" section is written to SharedPreferences instead of a map. Both
 * success and failure end in onSuccess(true) on the caller's callback, so callers always carry on
 * with whatever config the maps already hold.
 */
package com.lf.mm.control.task.tool;

import android.content.SharedPreferences;

import com.lf.mm.control.callback.ResultCallback;
import com.fentalix.controler.tools.config.ConfigResult;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigCallback implements ResultCallback {
  private final ResultCallback callback;
  /**
   * The instance these maps belong to; its package-visible fields are written directly.
   */
  private TaskConfig config;

  ConfigCallback(TaskConfig config, ResultCallback callback)
  {
    this.config = config;
    this.callback = callback;
  }

  // A failed request still reports success to the caller.
  @Override
  public final void onFailure(int code, String message)
  {
    if (this.callback != null)
      this.callback.onSuccess(Boolean.valueOf(true));
  }

  @Override
  public final void onSuccess(Object result)
  {
    // The result is cast to ConfigResult with no type check.
    ConfigResult configResult = (ConfigResult)result;
    JSONObject taskIncomeObject = configResult.getJSONObject("task_income");
    Iterator taskIncomeKeys = taskIncomeObject.keys();
    while (taskIncomeKeys.hasNext())
      try
      {
        String key = (String)taskIncomeKeys.next();
        double value = taskIncomeObject.getDouble(key);
        // put overwrites existing keys, so a second fetch merges into the maps. Keys missing from
        // the new result keep their old values.
        this.config.taskIncome.put(key, Double.valueOf(value));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    JSONObject signIncomeObject = configResult.getJSONObject("third_sign_income");
    Iterator signIncomeKeys = signIncomeObject.keys();
    while (signIncomeKeys.hasNext())
      try
      {
        String key = (String)signIncomeKeys.next();
        double value = signIncomeObject.getDouble(key);
        this.config.thirdSignIncome.put(key, Double.valueOf(value));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    JSONObject signCountObject = configResult.getJSONObject("third_sign_count");
    Iterator signCountKeys = signCountObject.keys();
    while (signCountKeys.hasNext())
      try
      {
        String key = (String)signCountKeys.next();
        int value = signCountObject.getInt(key);
        this.config.thirdSignCount.put(key, Integer.valueOf(value));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    JSONObject expireTimeObject = configResult.getJSONObject("third_exp_time");
    Iterator expireTimeKeys = expireTimeObject.keys();
    while (expireTimeKeys.hasNext())
      try
      {
        String key = (String)expireTimeKeys.next();
        long value = expireTimeObject.getLong(key);
        this.config.thirdExpireTime.put(key, Long.valueOf(value));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    JSONObject taskMessageObject = configResult.getJSONObject("third_task_msg");
    Iterator taskMessageKeys = taskMessageObject.keys();
    while (taskMessageKeys.hasNext())
      try
      {
        String key = (String)taskMessageKeys.next();
        JSONObject messageObject = taskMessageObject.getJSONObject(key);
        // The new TaskMessage starts from built-in texts and replaces only the fields present in
        // messageObject.
        TaskMessage taskMessage = new TaskMessage(this.config, messageObject);
        this.config.taskMessages.put(key, taskMessage);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    JSONObject wallRateObject = configResult.getJSONObject("integral_wall_rate");
    Iterator wallRateKeys = wallRateObject.keys();
    while (wallRateKeys.hasNext())
      try
      {
        String key = (String)wallRateKeys.next();
        double value = wallRateObject.getDouble(key);
        this.config.integralWallRate.put(key, Double.valueOf(value));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    JSONObject numControlObject = configResult.getJSONObject("task_num_control");
    Iterator numControlKeys = numControlObject.keys();
    // Mode 0 is the private mode. Each key is written with its own commit, which writes
    // synchronously on the calling thread.
    SharedPreferences sharedPreferences = this.config.context.getSharedPreferences("spf_task_info", 0);
    while (numControlKeys.hasNext())
      try
      {
        String key = (String)numControlKeys.next();
        int value = numControlObject.getInt(key);
        // Only these three server keys are stored; any other key in this section is ignored.
        if ("first_num".equals(key))
          sharedPreferences.edit().putInt("spf_task_key_task_num_first", value).commit();
        else if ("normal_num".equals(key))
          sharedPreferences.edit().putInt("spf_task_key_task_num_normal", value).commit();
        else if ("after_num".equals(key))
          sharedPreferences.edit().putInt("spf_task_key_task_num_after", value).commit();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    JSONObject shareUrlObject = configResult.getJSONObject("share_url");
    String key;
    // share_url and task_switch are the only sections checked for null before use.
    if (shareUrlObject != null)
    {
      Iterator shareUrlKeys = shareUrlObject.keys();
      while (shareUrlKeys.hasNext())
      {
        key = (String)shareUrlKeys.next();
        try
        {
          this.config.shareUrls.put(key, shareUrlObject.getString(key));
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }
    JSONObject taskSwitchObject = configResult.getJSONObject("task_switch");
    if (taskSwitchObject != null)
    {
      Iterator taskSwitchKeys = taskSwitchObject.keys();
      while (taskSwitchKeys.hasNext())
      {
        key = (String)taskSwitchKeys.next();
        try
        {
          this.config.taskSwitches.put(key, taskSwitchObject.getString(key));
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }
    // Reported only after every section has been applied.
    if (this.callback != null)
      this.callback.onSuccess(Boolean.valueOf(true));
  }
}
