/*
 * Shows tomorrow's tasks in a grid. onCreate sets the header title to "明日任务", gives the back image
 * a TomorryTaskCloseListener, and fills the grid with a GridTaskAdapter over the
 * TaskControlManager display tasks, which are read once when the activity is created.
 */
package com.lf.mm.activity.content;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.lf.mm.activity.content.adapter.GridTaskAdapter;
import com.lf.mm.control.TaskControlManager;
import com.fentalix.tool.QuickActivity;

public class TomorryTaskActivity extends QuickActivity {

    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fentalix.tool.R.layout(this, "ssmm_activity_tomorry_task_list"));

        gridView = (GridView) $("layout_gridview");
        TextView textView = (TextView) $("text_head_title");
        textView.setText("明日任务");
        $("image_head_back").setOnClickListener(new TomorryTaskCloseListener(this));

        GridTaskAdapter adapter = new GridTaskAdapter(this, TaskControlManager.getInstance(this).getDisplayTasks());
        gridView.setAdapter(adapter);
    }

}
