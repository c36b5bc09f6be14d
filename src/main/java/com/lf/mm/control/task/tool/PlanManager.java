/*
 * Keeps a single shared instance created on first use. The synchronized getInstance stores the
 * first caller's context, and later contexts are ignored.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

/**
 * Touched when an install task is credited, so it exists from then on.
 */
public final class PlanManager
{
  private static PlanManager instance;
  private final Context context;

  private PlanManager(Context context)
  {
    this.context = context;
  }

  public static synchronized PlanManager getInstance(Context context)
  {
    if (instance == null)
      instance = new PlanManager(context);
    return instance;
  }
}
