/*
 * Runs a web-reading step. init opens WebTaskActivity with the entry URL and title, and registers
 * a receiver on the application context for the activity's two broadcasts. The receiver counts
 * ticks as seconds. On the finished broadcast it unregisters itself and then either asks the
 * TaskDispatcher to reward the step or ends the step and reports failure.
 */
package com.lf.mm.control.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.lf.mm.activity.content.WebTaskActivity;

/**
 * A web-reading step: the page opens in WebTaskActivity, which tells once a second that it is
 * open and, when left, that it is finished. Read for the step's run time, the step is claimed
 * (it stays running meanwhile); left sooner, the user hears how long to read.
 */
final class WebReadTask extends BaseTask {
  private final TaskDispatcher owner;
  private TaskListener listener;
  private String showUri;
  private int seconds;

  WebReadTask(Context context, TaskDispatcher owner) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void init(Context context) {
    // the task screen submits the step again when it comes back: one page at a time
    if (isRunning())
      return;
    markRunning();
    this.showUri = this.task.getEntry().getUrl();
    IntentFilter filter = new IntentFilter(WebTaskActivity.BROADCAST_ACTIVITY);
    filter.addAction(WebTaskActivity.BROADCAST_FINISHED);
    // The receiver is registered on the application context so it outlives the page; it
    // unregisters itself only on the finished broadcast.
    this.context.getApplicationContext().registerReceiver(new ReadingReceiver(), filter);
    Intent intent = new Intent(this.context, WebTaskActivity.class);
    intent.putExtra("showUri", this.showUri);
    intent.putExtra("title", this.task.getTitle());
    // FLAG_ACTIVITY_NEW_TASK is required when this.context is not an activity.
    this.context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  @Override
  public void setListener(TaskListener listener) {
    this.listener = listener;
  }

  @Override
  public void execute() {
  }

  private final class ReadingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts whose ID extra is not this step's URL are ignored.
      if (!WebReadTask.this.showUri.equals(intent.getStringExtra(WebTaskActivity.ID)))
        return;
      if (WebTaskActivity.BROADCAST_ACTIVITY.equals(intent.getAction())) {
        WebReadTask.this.seconds++;
        return;
      }
      context.getApplicationContext().unregisterReceiver(this);
      // Each tick counts as one second, and the product is taken as a long. Example: a need time
      // of 30000 ms with 25 ticks gives 25000 < 30000, so the step fails, while 30 ticks earn the
      // reward.
      if (WebReadTask.this.seconds * 1000L >= WebReadTask.this.task.getNeedTime()) {
        WebReadTask.this.owner.reward(WebReadTask.this.task);
      } else {
        finishTask();
        String message = "需要阅读满" + formatDuration(WebReadTask.this.task.getNeedTime()) + "才能获取到收益";
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (WebReadTask.this.listener != null)
          WebReadTask.this.listener.onTaskFailed(WebReadTask.this.task, message);
      }
    }
  }
}
