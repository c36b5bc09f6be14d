/*
 * Shows TaskItem rows grouped into runs of the same type, where only the first row of a run shows
 * an index and a title. getView decides whether a row continues the run above. createItemView
 * inflates one of three layouts and fills a TaskViewHolder with its child views. getItemViewType
 * and getViewTypeCount tell the list which rows may share recycled views. Each row keeps its
 * holder as the view tag, and a holder whose titleText is null is never reused, so a fresh row is
 * built instead. Index backgrounds cycle through backgroundIds by position.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;

import java.util.Calendar;
import java.util.List;

/**
 * Lists tasks as groups of consecutive rows with the same type. Only the first row of a group
 * shows its index and title.
 */
public final class SubTaskListAdapter extends ArrayAdapter {

    /**
     * The index background cycles through these six drawables by position. Field initializers run
     * after the super constructor, so getContext() is already set here.
     */
    private int[] backgroundIds = {R.drawable(getContext(), "ssmm_image_icon_task_bg_01"), R.drawable(getContext(), "ssmm_image_icon_task_bg_02"), R.drawable(getContext(), "ssmm_image_icon_task_bg_03"), R.drawable(getContext(), "ssmm_image_icon_task_bg_04"), R.drawable(getContext(), "ssmm_image_icon_task_bg_05"), R.drawable(getContext(), "ssmm_image_icon_task_bg_06")};

    /**
     * paramInt is not used. 0 goes to the superclass as the layout because createItemView inflates
     * the rows itself.
     */
    public SubTaskListAdapter(Context paramContext, int paramInt, List paramList)
    {
      super(paramContext,0, paramList);
      Calendar.getInstance();
        paramContext.getString(com.fentalix.tool.R.string(paramContext,
                "ssmm_task_award_step2_switcher_off"));
        paramContext.getString(com.fentalix.tool.R.string(paramContext,
                "ssmm_task_award_step2_switcher_undone"));
        paramContext.getString(com.fentalix.tool.R.string(paramContext,
                "ssmm_task_award_step2_switcher_done"));
    }

    // flag 0 builds the first row of a group, which also shows the index and title
    private View createItemView(TaskItem taskItem, TaskViewHolder taskViewHolder, int flag)
    {
        View view;
        // Types "10" and "5" use ssmm_layout_task_side, which always has index and title views.
        // Other types use a side_sign layout, and only its flag 0 variant has them.
        if (!"10".equals(taskItem.getType()) && !"5".equals(taskItem.getType()))
        {
            String res_layout = flag == 0 ? "ssmm_layout_task_side_sign" : "ssmm_layout_task_side_sign_other";
            // Inflating with a null parent drops the root's layout params, which is why getView
            // gives every new row AbsListView params afterwards.
            view = LayoutInflater.from(getContext()).inflate(com.fentalix.tool.R.layout(getContext(), res_layout),
                    null);
            // With flag 1, indexText and titleText stay null on the holder.
            if (flag == 0)
            {
                taskViewHolder.indexText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                        "ssmm_task_side_sign_text_index")));
                taskViewHolder.titleText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                        "ssmm_task_side_sign_text_title")));
            }
            taskViewHolder.currentImage = ((ImageView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_image_cur")));
            taskViewHolder.statusImage = ((ImageView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_sign_image_status")));
            taskViewHolder.valueText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_sign_text_value")));
            taskViewHolder.incomeText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_text_income")));
            // The income colour is set only here, when the row is created, so recycled rows keep
            // it without getView setting it again.
            taskViewHolder.incomeText.setTextColor(getContext().getResources().getColor(com.fentalix.tool.R.color(getContext(),
                    "ssmm_color_text_4")));
            // 8 is View.GONE, so the current marker starts hidden.
            taskViewHolder.currentImage.setVisibility(View.GONE);
        }
        else
        {
            view = LayoutInflater.from(getContext()).inflate(com.fentalix.tool.R.layout(getContext(),
                    "ssmm_layout_task_side"), null);
            taskViewHolder.indexText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_text_index")));
            taskViewHolder.titleText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_title")));
            taskViewHolder.statusImage = ((ImageView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_image_status")));
            taskViewHolder.currentImage = ((ImageView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_image_cur")));
            taskViewHolder.valueText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_text_value")));
            taskViewHolder.incomeText = ((TextView)view.findViewById(com.fentalix.tool.R.id(getContext(),
                    "ssmm_task_side_text_income")));
            taskViewHolder.incomeText.setTextColor(getContext().getResources().getColor(com.fentalix.tool.R.color(getContext(),
                    "ssmm_color_text_4")));
            taskViewHolder.currentImage.setVisibility(View.GONE);
        }
        // The holder is filled in place; getView tags the returned view with it.
        return view;
    }

    @Override
    public final int getItemViewType(int paramInt)
    {
      // Must agree with createItemView: types "10" and "5" are view type 0 and all others are 1,
      // so rows are recycled only within one layout family.
      if (("10".equals(((TaskItem)getItem(paramInt)).getType())) || ("5".equals(((TaskItem)getItem(paramInt)).getType())))
        return 0;
      return 1;
    }

    @Override
    public final View getView(int arrayNum, View paramView, ViewGroup paramViewGroup)
    {
      TaskItem localTaskItem = (TaskItem)getItem(arrayNum);
      // 0 when the row continues the group of the previous row
      int i;
      TaskViewHolder localTaskViewHolder;
      // A reused view always has a non-null titleText, so it was built as a run start and has
      // index and title views. That is what makes the title and index writes below work for reused
      // rows.
      if (paramView == null || ((TaskViewHolder)paramView.getTag()).titleText == null)
      {
        localTaskViewHolder = new TaskViewHolder(this);
        // A row continues a group when its type equals the type of the row above. Position 0
        // always starts a group.
        if ((arrayNum > 0) && (localTaskItem.getType().equals(((TaskItem)getItem(-1 + arrayNum)).getType())))
          i = 0;
        else
          i = 1;
        View localView;
        // The flag is the opposite of i. For types "5","5","3" at positions 0 to 2, position 1
        // gets i = 0 and is built with flag 1, while position 2 gets i = 1 and is built with flag
        // 0.
        if (i == 0)
          localView = createItemView(localTaskItem, localTaskViewHolder, 1);
        else
          localView = createItemView(localTaskItem, localTaskViewHolder, 0);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        localView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // With the holder on the tag, a recycled row finds its child views without another
        // findViewById.
        localView.setTag(localTaskViewHolder);
        paramView = localView;
      }
      else
      {
        localTaskViewHolder = (TaskViewHolder)paramView.getTag();
        // A recycled row is always refreshed as a group start, so its title and index are set.
        i = 1;
      }
      // Continuation rows built with flag 1 on the side_sign layouts have no title or index views,
      // so only run starts are written here.
      if (0 != i)
      {
        localTaskViewHolder.titleText.setText(localTaskItem.getTitle());
        // The index is 1-based: position 0 shows "1".
        localTaskViewHolder.indexText.setText(Integer.toString(arrayNum + 1));
      }
      // Value, income and status are written for every row because these views exist in all three
      // layouts. For the income, "-1" and "5-1" count as no cap, while "20" shows as "¥ 20".
      localTaskViewHolder.valueText.setText(String.valueOf(localTaskItem.getValue()));
      // An income ending in "-1" means no cap and shows 无上限. Any other income gets the yuan
      // prefix.
      if (localTaskItem.getIncome().endsWith("-1"))
        localTaskViewHolder.incomeText.setText("无上限");
      else
        localTaskViewHolder.incomeText.setText("¥ " + localTaskItem.getIncome());
      if (arrayNum != 0 && !((TaskItem)getItem(arrayNum - 1)).isDone()) {}
      // Both branches are needed because rows are recycled: without the else branch, a reused row
      // would keep the done mark of the item it showed before.
      if (localTaskItem.isDone())
        localTaskViewHolder.statusImage.setVisibility(View.VISIBLE);
      else
        localTaskViewHolder.statusImage.setVisibility(View.GONE);
      // The background cycles by position: position 7 uses backgroundIds[7 % 6], the second
      // drawable.
      if (0 != i)
        localTaskViewHolder.indexText.setBackgroundResource(this.backgroundIds[(arrayNum % this.backgroundIds.length)]);
      return paramView;
    }

    @Override
    public final int getViewTypeCount()
    {
      // Two view types, matching the values returned by getItemViewType.
      return 2;
    }
  }
