/*
 * Runs on the handler after a request fails and shows the failure view of one fragment of the
 * owning ExchangePageView: key 5 uses telchargeFragment, 6 alipayFragment and 7 qqFragment, and
 * any other key does nothing.
 */
package com.lf.mm.activity.content.View;

final class TaskActionRunnable implements Runnable
{
  private final String actionKey;
  private TaskCallback owner;
  
  TaskActionRunnable(TaskCallback paramTaskCallback, String paramString)
  {
    owner = paramTaskCallback;
    actionKey = paramString;
  }
  
  @Override
  public final void run()
  {
	  if ("5".equals(actionKey))
	  {
		  owner.owner.telchargeFragment.showFailView();
	  }
	  else if ("6".equals(actionKey))
	  {
		  owner.owner.alipayFragment.showLoadFailed();
	  }
	  else if ("7".equals(actionKey))
	  {
		  owner.owner.qqFragment.showLoadFailed();
	  }
  }
}
