/*
 * Runs on the handler after a successful request and passes the entry's exchange id and the option
 * list to one fragment of the owning ExchangePageView. Key 5 calls telchargeFragment.setData, 6
 * calls alipayFragment.showItems and 7 calls qqFragment.showItems; any other key drops the result.
 */
package com.lf.mm.activity.content.View;

import com.lf.mm.control.exchange.info.ExchangeEntry;
import com.lf.mm.control.exchange.model.ExchangeOptionList;

final class TaskResultRunnable implements Runnable
{
  private final ExchangeOptionList result;
  private final ExchangeEntry taskInfo;
  private final String actionKey;
  private TaskCallback owner;
  
  TaskResultRunnable(TaskCallback paramTaskCallback, String paramString, ExchangeEntry paramExchangeItem, ExchangeOptionList paramExchangeOptionList)
  {
    owner = paramTaskCallback;
    actionKey = paramString;
    taskInfo = paramExchangeItem;
    result = paramExchangeOptionList;
  }
  
  @Override
  public final void run()
  {
	  // The key is the page key handed to TaskCallback, so it matches the fragment that
	  // TaskActionRunnable would update on failure.
	  if ("5".equals(actionKey))
	  {
		  owner.owner.telchargeFragment.setData(taskInfo.getExchangeId(), result);
	  }
	  else if ("6".equals(actionKey))
	  {
		  owner.owner.alipayFragment.showItems(taskInfo.getExchangeId(), result);
	  }
	  else if ("7".equals(actionKey))
	  {
		  owner.owner.qqFragment.showItems(taskInfo.getExchangeId(), result);
	  }
  }
}
