package com.lf.mm.activity.content.View;

/**
 * 回调接口
 */
public interface ActionCallback
{
    /**
     * 执行指定的动作
     */
    void perform();
}
