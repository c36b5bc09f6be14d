package com.lf.mm.control;

final class RefreshRunnable
  implements Runnable
{
  private TaskControlManager$1 owner;

  RefreshRunnable(TaskControlManager$1 param1)
  {
    this.owner = param1;
  }

  @Override
  public final void run()
  {
    // Re-enables the current task.
    this.owner.manager.currentTask.setEnabled(true);
  }
}
