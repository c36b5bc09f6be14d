/*
 * Opens IncomeDetailChartActivity when the bound view is clicked, using the activity's context
 * field both to build the explicit Intent and to start it.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.view.View;

/**
 * 可视化界面跳转监听
 */
final class IncomeDetailChartClickListener
        implements android.view.View.OnClickListener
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
    IncomeDetailChartClickListener(IncomeDetailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 进入可视化界面
     */
    @Override
    public final void onClick(final View v)
    {
        // No extras are put on the Intent, so the chart screen gets no data from it.
        Intent intent = new Intent(this.activity.context, IncomeDetailChartActivity.class);
        this.activity.context.startActivity(intent);
    }
}
