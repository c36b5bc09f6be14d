/*
 * Forwards a click on the dialog's cancel button to the owning MessageDialog's onCancel, so each
 * subclass decides what cancelling does.
 */
package com.lf.mm.activity.content;

import android.view.View;

/**
 * 取消操作监听器
 */
final class CancelClickListener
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
    CancelClickListener(MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        // Only the callback runs here; the dialog is not closed unless onCancel calls dismiss.
        this.dialog.onCancel();
    }

}
