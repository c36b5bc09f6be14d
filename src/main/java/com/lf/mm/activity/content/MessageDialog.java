/*
 * Builds a two-button Dialog entirely in code and leaves the button actions to subclasses. The
 * constructor stacks a title bar, an optional message and a row of confirm and cancel buttons
 * whose clicks reach onConfirm and onCancel through ConfirmClickListener and CancelClickListener.
 * show and dismiss wrap the Dialog and act only while the hosting activity is not finishing. The
 * context passed in must be an Activity, because the constructor, show and dismiss all cast it.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.view.tools.UnitConvert;
import com.fentalix.tool.R;

/**
 * 对话框抽象
 */
abstract class MessageDialog
{
    /**
     * 对话框
     */
    private Dialog dialog;

    /**
     * 主题文字大小
     */
    private int titleTextSize = 18;

    /**
     * 对话框文字大小
     */
    private int messageTextSize = 16;

    /**
     * 按钮文字大小
     */
    private int buttonTextSize = 18;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 构造方法
     * @param activity 外部activity
     * @param context 上下文
     * @param title 标题
     * @param message 为空时不会显示信息
     * @param confirmText 按钮1文字
     * @param cancelText 按钮2文字
     */
    public MessageDialog(final BindPhoneActivity activity, Context context, String title, String message,
            String confirmText, String cancelText)
    {
        this.context = context;
        // Colors and drawables are resolved by name through R before any view is built; title and
        // message share one text color, and both buttons share one color and background.
        int dialogBg = R.drawable(context, "dialog_message_bg");
        int textColor = context.getResources().getColor(R.color(context, "color_text_4"));
        int titleBg = R.drawable(context, "dialog_title_bg");
        int titleTextColor = context.getResources().getColor(R.color(context, "color_text_4"));
        int cancelTextColor = context.getResources().getColor(R.color(context, "color_text_2"));
        int cancelBg = R.drawable(context, "ssmm_button_1_bg");
        int okTextColor = context.getResources().getColor(R.color(context, "color_text_2"));
        int okBg = R.drawable(context, "ssmm_button_1_bg");
        this.dialog = new Dialog(context);
        Window win = this.dialog.getWindow();
        // Android requires requestFeature before content is set, so this must stay ahead of
        // setContentView at the end; it drops the default title bar in favour of the custom title.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty ColorDrawable is transparent, so only the dialog_title_bg and dialog_message_bg
        // drawables show.
        win.setBackgroundDrawable(new ColorDrawable());
        LinearLayout alertDialogLayout = new LinearLayout(context);
        alertDialogLayout.setOrientation(LinearLayout.VERTICAL);
        int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        // The dialog takes 90 percent of the screen width: a 1080-pixel display gives 1080 * 9 /
        // 10 = 972 pixels, integer division dropping any fraction.
        width = width * 9 / 10;
        LinearLayout.LayoutParams apLayoutParams =
                new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialogLayout.setLayoutParams(apLayoutParams);
        TextView messageText = null;
        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        titleLayout.setBackgroundResource(titleBg);
        TextView titleText = new TextView(context, null);
        titleText.setTextSize(this.titleTextSize);
        titleText.setTextColor(titleTextColor);
        titleText.setText(title);
        titleText.setHeight(UnitConvert.DpToPx(context, 50.0F));
        titleText.setGravity(Gravity.CENTER);
        titleLayout.addView(titleText, titleLayoutParams);
        // Only a null message skips the message view; an empty string still creates one. The
        // matching check below keeps a missing view out of the layout.
        if (message != null)
        {
            messageText = new TextView(context, null);
            messageText.setTextSize(messageTextSize);
            messageText.setTextColor(textColor);
            messageText.setText(message);
            // This padding uses the activity argument's context, not the context parameter, so
            // activity must be non-null whenever a message is given.
            messageText.setPadding(UnitConvert.DpToPx(activity.context, 10.0F), UnitConvert.DpToPx(activity.context, 10.0F),UnitConvert.DpToPx(activity.context, 10.0F),UnitConvert.DpToPx(activity.context, 10.0F));
        }
        //创建按钮布局
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setPadding(UnitConvert.DpToPx(context, 20.0F), UnitConvert.DpToPx(context, 18.0F), UnitConvert.DpToPx(context, 20.0F), UnitConvert.DpToPx(context, 18.0F));
        //创建确定按钮
        Button okButton = new Button(context, null);
        okButton.setTextSize(buttonTextSize);
        okButton.setTextColor(okTextColor);
        okButton.setHeight(UnitConvert.DpToPx(context, 40.0F));
        okButton.setBackgroundResource(okBg);
        LinearLayout.LayoutParams okButtonLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UnitConvert.DpToPx(context,
                        40.0F));
        // Weight 1 on both buttons splits the row evenly, and the 10 dp right and left margins
        // leave a 20 dp gap between them.
        okButtonLayoutParams.weight = 1;
        okButtonLayoutParams.rightMargin = UnitConvert.DpToPx(context, 10.0F);
        okButton.setText(confirmText);
        // A confirm click only calls onConfirm, and the dialog stays open unless the subclass
        // calls dismiss; the cancel button below works the same way with onCancel.
        okButton.setOnClickListener(new ConfirmClickListener(this));
        //创建取消按钮
        Button cancelButton = new Button(context, null);
        cancelButton.setTextSize(18.0F);
        cancelButton.setTextColor(cancelTextColor);
        LinearLayout.LayoutParams cancelButtonLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UnitConvert.DpToPx(context,
                        40.0F));
        cancelButtonLayoutParams.weight = 1;
        cancelButtonLayoutParams.leftMargin = UnitConvert.DpToPx(context, 10.0F);
        cancelButton.setHeight(UnitConvert.DpToPx(context, 40.0F));
        cancelButton.setBackgroundResource(cancelBg);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        buttonLayout.addView(okButton, okButtonLayoutParams);
        buttonLayout.addView(cancelButton, cancelButtonLayoutParams);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnitConvert.DpToPx(context, 80.0F));
        buttonLayout.setLayoutParams(layoutParams);
        alertDialogLayout.addView(titleLayout);
        LinearLayout allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        allLayout.setLayoutParams(apLayoutParams);
        allLayout.setBackgroundResource(dialogBg);
        if (message != null)
        {
            allLayout.addView(messageText);
        }
        allLayout.addView(buttonLayout);
        alertDialogLayout.addView(allLayout);
        this.dialog.setContentView(alertDialogLayout, apLayoutParams);
    }

    /**
     * 确认事件回调函数
     */
    public abstract void onConfirm();

    /**
     * 取消事件回调函数
     */
    public abstract void onCancel();

    /**
     * 显示dialog
     */
    public final void show()
    {
        // Showing is skipped while the activity is finishing or the dialog is already visible, so
        // repeated calls have no effect while it is open.
        if ((!((Activity)this.context).isFinishing()) && (this.dialog != null) && (!this.dialog.isShowing()))
        {
            this.dialog.show();
        }
    }

    /**
     * 取消dialog
     */
    public final void dismiss()
    {
        // Dialog.cancel, not dismiss, closes it, so a cancel listener would also fire; nothing
        // happens when it is already hidden or the activity is finishing.
        if ((!((Activity)this.context).isFinishing()) && (this.dialog != null) && (this.dialog.isShowing()))
        {
            this.dialog.cancel();
        }
    }
}
