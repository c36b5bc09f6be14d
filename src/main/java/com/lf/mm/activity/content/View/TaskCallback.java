/*
 * Receives the outcome of a request made for one page key and hands it to the UI thread through
 * the given Handler. A failure posts a TaskActionRunnable, and a success posts a
 * TaskResultRunnable with the entry and the result. The owning ExchangePageView's loading dialog
 * is hidden directly in both cases: before posting on failure, after posting on success.
 */
package com.lf.mm.activity.content.View;

import android.os.Handler;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.info.ExchangeEntry;
import com.lf.mm.control.exchange.model.ExchangeOptionList;

final class TaskCallback implements ResultCallback
{
  private final String taskId;
  private final ExchangeEntry task;
  final ExchangePageView owner;
  private final Handler handler;
  
  TaskCallback(ExchangePageView paramExchangePageView, Handler paramHandler, String paramString, ExchangeEntry paramExchangeItem)
  {
    owner = paramExchangePageView;
    handler = paramHandler;
    taskId = paramString;
    task = paramExchangeItem;
  }
  
  @Override
  public final void onFailure(int paramInt, String paramString)
  {
	  owner.loadingDialog.hide();
	  handler.post(new TaskActionRunnable(this, taskId));
  }
  
  @Override
  public final void onSuccess(Object paramObject)
  {
    // The result must be an ExchangeOptionList, or the cast throws before anything is posted and
    // the loading dialog stays shown.
    handler.post(new TaskResultRunnable(this, taskId, task, (ExchangeOptionList)paramObject));
    owner.loadingDialog.hide();
  }
}
