/*
 * Re-enables the manager's current task when run; currentTask must be non-null by then.
 */
package com.lf.mm.control;

final class RefreshRunnable
  implements Runnable
{
  private TaskControlReceiver owner;

  RefreshRunnable(TaskControlReceiver param1)
  {
    this.owner = param1;
  }

  @Override
  public final void run()
  {
    this.owner.manager.currentTask.setEnabled(true);
  }
}
