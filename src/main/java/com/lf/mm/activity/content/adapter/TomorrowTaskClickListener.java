/*
 * Answers a tap on a grid task cell with a short toast that names the task and says it can be done
 * tomorrow; nothing else happens.
 */
package com.lf.mm.activity.content.adapter;

import android.view.View;
import android.widget.Toast;

import com.lf.mm.control.task.info.TaskInfo;

final class TomorrowTaskClickListener implements View.OnClickListener {
  private GridTaskAdapter adapter;
  private final TaskInfo task;

  TomorrowTaskClickListener(GridTaskAdapter gridTaskAdapter, TaskInfo taskInfo) {
    this.adapter = gridTaskAdapter;
    this.task = taskInfo;
  }

  @Override
  public final void onClick(View v) {
    // A duration of 0 equals Toast.LENGTH_SHORT.
    Toast.makeText(this.adapter.context, String.valueOf(this.task.getName()) + "  明日可做", 0).show();
  }
}
