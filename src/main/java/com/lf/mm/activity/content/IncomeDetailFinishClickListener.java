/*
 * Click handler bound to one IncomeDetailActivity. Any click on its view finishes that activity,
 * so it leaves the back stack and the previous screen shows.
 */
package com.lf.mm.activity.content;

import android.view.View;

/**
 * 
 * finish事件监听
 */
final class IncomeDetailFinishClickListener
        implements android.view.View.OnClickListener
{
    /**
     * 父Activity
     */
    private IncomeDetailActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 父acitivty
     */
    IncomeDetailFinishClickListener(IncomeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        // Closes the detail screen without setting a result.
        this.activity.finish();
    }
}
