/*
 * Lets a DataRefreshable caller reload the income detail screen by calling loadData on the
 * IncomeDetailActivity given at construction.
 */
package com.lf.mm.activity.content;

import com.lf.mm.view.tools.DataRefreshable;

/**
 * 数据刷新监听器
 */
final class DataRefreshListener
        implements DataRefreshable
{
    /**
     * 主activity
     */
    private IncomeDetailActivity activity;

    /**
     * 构造方法
     */
    DataRefreshListener(IncomeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void refreshDatas()
    {
        this.activity.loadData();
    }

}
