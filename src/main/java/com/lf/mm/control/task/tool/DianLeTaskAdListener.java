/*
 * Merges the platform's current ads with saved ads from localAds, using the SDK's list only to
 * decide which saved ads are still offered.
 */
package com.lf.mm.control.task.tool;

import com.hualfling.GetAdListListener;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The DianLe ads that still have steps to do: saved ads among them are offered again next to the
 * ads just listed, and the load ends.
 */
final class DianLeTaskAdListener implements GetAdListListener
{
  private final DianLeTask owner;
  private final ResultCallback callback;

  DianLeTaskAdListener(DianLeTask owner, ResultCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void getAdListSucceeded(List rawAdInfoList)
  {
    // Collects the packages named under "pack_name" in the SDK list. A null list yields none, so
    // no saved ad is added.
    Set packages = new HashSet();
    if (rawAdInfoList != null)
    {
      for (Object o : rawAdInfoList)
        packages.add(((HashMap) o).get("pack_name"));
    }
    List tasks = new ArrayList();
    Set shown = new HashSet();
    if (this.owner.ads != null)
    {
      for (Object o : this.owner.ads)
      {
        tasks.add(o);
        shown.add(((TaskInfo) o).getPackageName());
      }
    }
    for (Object o : this.owner.localAds)
    {
      TaskInfo task = (TaskInfo) o;
      // Example: ads holding package a, saved ads a, b and c, and a list naming a and b give tasks
      // a (from ads) and b. The saved c is not listed, and the saved a is a duplicate.
      if ((packages.contains(task.getPackageName())) && (!shown.contains(task.getPackageName())))
        tasks.add(task);
    }
    finish(tasks);
  }

  @Override
  public final void getAdListFailed(String errorMsg)
  {
    // A failed listing keeps just the current ads and still reports success.
    finish(this.owner.ads);
  }

  private void finish(List tasks)
  {
    this.owner.setTasks(tasks);
    if (this.callback != null)
      this.callback.onResult(Boolean.valueOf(true));
    // Loading is cleared only after the callback returns.
    this.owner.loading = false;
  }
}
