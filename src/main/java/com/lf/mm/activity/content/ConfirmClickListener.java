/*
 * Forwards a click on the dialog's confirm button to the owning MessageDialog's onConfirm, so each
 * subclass supplies the confirm action.
 */
package com.lf.mm.activity.content;

import android.view.View;

/**
 * 确认操作监听器
 */
final class ConfirmClickListener
        implements android.view.View.OnClickListener
{
    /**
     * 提示框对象
     */
    private final MessageDialog dialog;

    /**
     * 构造方法
     * @param dialog 提示框
     */
    ConfirmClickListener(MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        this.dialog.onConfirm();
    }

}
