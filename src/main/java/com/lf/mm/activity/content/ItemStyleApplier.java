/*
 * On a single tap, returns the item last selected through ItemSelectionListener to its unselected
 * look by resetting the background and text color of the view kept in the activity's headView.
 */
package com.lf.mm.activity.content;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lf.mm.activity.tools.SingleTapListener;
import com.fentalix.tool.R;

/**
 * 单项目单击更新监听
 */
final class ItemStyleApplier
        implements SingleTapListener
{
    /**
     * 当前acitivty
     */
    private IncomeDetailActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 父acitivty
     */
    ItemStyleApplier(IncomeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSingleTap()
    {
        //恢复之前选中item的样式
        if (this.activity.headView != null)
        {
            RelativeLayout headLayout =
                    (RelativeLayout)this.activity.headView.findViewById(R.id(this.activity.context, "item_layout"));
            headLayout.setBackgroundResource(R.color(this.activity.context, "ssmm_color_layout_1"));
            TextView textView =
                    (TextView)this.activity.headView.findViewById(R.id(this.activity.context, "item_text"));
            textView.setTextColor(this.activity.context.getResources().getColor(R.color(this.activity.context,
                    "ssmm_color_text_5")));
        }
    }
}
