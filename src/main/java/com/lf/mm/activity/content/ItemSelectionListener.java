/*
 * Reacts to a new selection in IncomeDetailActivity's day list: it highlights the chosen item,
 * stores it in the activity's headView and selectedIndex, and gives the activity's listView a new
 * IncomeDetailAdapter. Rows come from the MoneyRecord at the selected position, and for the last
 * entry of dayList they are extended with side tasks from TaskControlManager. ItemStyleApplier
 * reads headView to undo the highlight, so the two classes share that field.
 */
package com.lf.mm.activity.content;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lf.mm.activity.content.adapter.IncomeDetailAdapter;
import com.lf.mm.control.SideTask;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.money.info.MoneyRecord;
import com.lf.mm.control.money.info.TaskRecord;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中项目变化监听
 */
final class ItemSelectionListener
        implements android.widget.AdapterView.OnItemSelectedListener
{
    /**
     * 当前acitivty
     */
    private IncomeDetailActivity activity;

    ItemSelectionListener(IncomeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        // 获取选中项目
        RelativeLayout headLayout =
                (RelativeLayout)view.findViewById(R.id(this.activity.context, "item_layout"));
        // Sets the selected-state background; ItemStyleApplier later restores the unselected color
        // on the view kept in headView.
        headLayout.setBackgroundResource(R.color(this.activity.context, "ssmm_color_layout_5"));

        // 获取选中项目
        TextView textView = (TextView)view.findViewById(R.id(this.activity.context, "item_text"));
        textView.setTextColor(this.activity.context.getResources().getColor(R.color(this.activity.context,
                "ssmm_color_text_1")));
        this.activity.headView = view;
        this.activity.selectedIndex = position;

        // 刷新展示内容
        if (this.activity.dayList != null && this.activity.dayList.size() > 0
                && position == this.activity.dayList.size() - 1)
        {
            List<SideTask> currentList = TaskControlManager.getInstance(activity.context).getFlowRecords();
            // Copying into a new list means adding side tasks leaves the list returned by
            // getTaskRecords untouched.
            List<TaskRecord> taskList = new ArrayList<TaskRecord>();
            for (TaskRecord task : ((MoneyRecord)this.activity.dayList.get(position)).getTaskRecords())
            {
                taskList.add(task);
            }
            for (SideTask sideTask : currentList)
            {
                TaskRecord tr = new TaskRecord();
                tr.setChecked(true);
                tr.setTypeStatus(sideTask.getTaskType());
                tr.setTaskTitle(sideTask.getTaskIcon());
                // Each side task becomes a checked TaskRecord whose title holds the icon value;
                // parseDouble throws NumberFormatException for a non-numeric income string.
                tr.setValue(Double.parseDouble(sideTask.getTaskIncome()));
                TaskItem item = new TaskItem();

                item.setTaskName(sideTask.getTaskName());
                item.setTaskType(sideTask.getTaskType());
                item.setMainTaskId(sideTask.getMainTaskId());
                tr.setTask(item);
                taskList.add(tr);
            }

            IncomeDetailAdapter incomeDetailAdapter =
                    new IncomeDetailAdapter(this.activity.context, taskList);
            this.activity.listView.setAdapter(incomeDetailAdapter);
        } else
        {
            // 创建适配器
            IncomeDetailAdapter incomeDetailAdapter =
                    new IncomeDetailAdapter(this.activity.context,
                            ((MoneyRecord)this.activity.dayList.get(position)).getTaskRecords());
            this.activity.listView.setAdapter(incomeDetailAdapter);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent)
    {
    }
}
