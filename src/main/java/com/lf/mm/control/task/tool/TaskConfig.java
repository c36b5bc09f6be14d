/*
 * Singleton holding server-side task settings per platform, filled by fetchConfig through
 * ConfigCallback. Each getter maps the platform's class to a key ("dianle", "waps", "third_u", or
 * "default" for anything else) and falls back to a built-in value when that key has no entry. A
 * null platform returns the built-in value directly. The maps are empty until fetchConfig
 * succeeds, so before that every getter returns its built-in value.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.common.ConfigRequester;
import com.lf.mm.control.callback.ResultCallback;

import java.util.HashMap;

public final class TaskConfig
{
  /**
   * Used by fetchConfig, and by ConfigCallback to open SharedPreferences.
   */
  Context context;
  HashMap thirdSignIncome;
  HashMap thirdExpireTime;
  HashMap taskMessages;
  HashMap shareUrls;
  HashMap taskSwitches;
  HashMap thirdSignCount;
  HashMap taskIncome;
  HashMap integralWallRate;
  private static TaskConfig instance;

  private TaskConfig(Context context)
  {
    this.context = context;
    this.taskIncome = new HashMap();
    this.thirdSignIncome = new HashMap();
    this.thirdSignCount = new HashMap();
    this.thirdExpireTime = new HashMap();
    this.taskMessages = new HashMap();
    this.integralWallRate = new HashMap();
    this.shareUrls = new HashMap();
    this.taskSwitches = new HashMap();
  }

  public static TaskConfig getInstance(Context context)
  {
    if (instance == null)
      instance = new TaskConfig(context);
    return instance;
  }

  public final double getTaskIncome(AbstractTaskPlatform platform)
  {
    // The "default" entry is used only for unlisted platform classes, or when the lookup throws.
    // Example: a WapsTaskPlatform with no "waps" entry returns 0.2, even if "default" is set.
    Double d = 0.2D;
    if (platform != null)
    {
      try
      {
        if (platform instanceof DianLeTask)
          d = (Double)this.taskIncome.get("dianle");
        else if (platform instanceof WapsTaskPlatform)
          d = (Double)this.taskIncome.get("waps");
        else if (platform instanceof SanyouProvider)
          d = (Double)this.taskIncome.get("third_u");
        else
          d = (Double)this.taskIncome.get("default");
        if (d == null)
          d = 0.2D;
      }
      catch (Exception e)
      {
        d = (Double)this.taskIncome.get("default");
        if (d == null)
          d = 0.2D;
      }
    }
    return d;
  }

  public final String getShareUrl()
  {
    // Returns null until a "share_url" key arrives in the share_url section.
    return (String)this.shareUrls.get("share_url");
  }

  public final void fetchConfig(ResultCallback callback)
  {
    ConfigCallback configCallback = new ConfigCallback(this, callback);
    ConfigRequester.request(this.context, configCallback);
  }

  // Configured expire times are in seconds; the result is in milliseconds.
  public final long getExpireTime(AbstractTaskPlatform platform)
  {
    Long l = 60000L;
    if (platform != null)
    {
      try
      {
        Long seconds;
        if (platform instanceof DianLeTask)
          seconds = (Long)this.thirdExpireTime.get("dianle");
        else if (platform instanceof WapsTaskPlatform)
          seconds = (Long)this.thirdExpireTime.get("waps");
        else if (platform instanceof SanyouProvider)
          seconds = (Long)this.thirdExpireTime.get("third_u");
        else
          seconds = (Long)this.thirdExpireTime.get("default");
        // Example: a stored 30 gives 30000 ms. A missing entry gives 60000 ms, one minute, without
        // trying "default".
        l = seconds == null ? Long.valueOf(60000L) : Long.valueOf(seconds.longValue() * 1000L);
      }
      catch (Exception e)
      {
        Long seconds = (Long)this.thirdExpireTime.get("default");
        l = seconds == null ? Long.valueOf(60000L) : Long.valueOf(seconds.longValue() * 1000L);
      }
    }
    return l;
  }

  public final TaskMessage getTaskMessage(AbstractTaskPlatform platform)
  {
    // This built-in message is returned for a null platform, and also when the lookup throws and
    // no "default" entry exists.
    TaskMessage taskMessage = new TaskMessage(this);
    TaskMessage result;
    if (platform != null)
    {
      try
      {
        if (platform instanceof DianLeTask)
          taskMessage = (TaskMessage)this.taskMessages.get("dianle");
        else if (platform instanceof WapsTaskPlatform)
          taskMessage = (TaskMessage)this.taskMessages.get("waps");
        else if (platform instanceof SanyouProvider)
          taskMessage = (TaskMessage)this.taskMessages.get("third_u");
        else
          taskMessage = (TaskMessage)this.taskMessages.get("default");
        if (taskMessage == null)
          result = new TaskMessage(this);
        else
          result = taskMessage;
      }
      catch (Exception e)
      {
        result = (TaskMessage)this.taskMessages.get("default");
        if (result == null)
          result = taskMessage;
      }
    }
    else
    {
      result = taskMessage;
    }
    return result;
  }

  public final double getThirdSignIncome(AbstractTaskPlatform platform)
  {
    // As with income, a missing platform entry returns 0.05 directly; "default" is used only for
    // unlisted classes or when the lookup throws.
    Double d = 0.05D;
    if (platform != null)
    {
      try
      {
        if (platform instanceof DianLeTask)
          d = (Double)this.thirdSignIncome.get("dianle");
        else if (platform instanceof WapsTaskPlatform)
          d = (Double)this.thirdSignIncome.get("waps");
        else if (platform instanceof SanyouProvider)
          d = (Double)this.thirdSignIncome.get("third_u");
        else
          d = (Double)this.thirdSignIncome.get("default");
        if (d == null)
          d = 0.05D;
      }
      catch (Exception e)
      {
        d = (Double)this.thirdSignIncome.get("default");
        if (d == null)
          d = 0.05D;
      }
    }
    return d;
  }

  public final int getThirdSignCount(AbstractTaskPlatform platform)
  {
    // The fallback count is 1, used under the same rules as the income lookups.
    Integer i = 1;
    if (platform != null)
    {
      try
      {
        if (platform instanceof DianLeTask)
          i = (Integer)this.thirdSignCount.get("dianle");
        else if (platform instanceof WapsTaskPlatform)
          i = (Integer)this.thirdSignCount.get("waps");
        else if (platform instanceof SanyouProvider)
          i = (Integer)this.thirdSignCount.get("third_u");
        else
          i = (Integer)this.thirdSignCount.get("default");
        if (i == null)
          i = 1;
      }
      catch (Exception e)
      {
        i = (Integer)this.thirdSignCount.get("default");
        if (i == null)
          i = 1;
      }
    }
    return i;
  }
}
