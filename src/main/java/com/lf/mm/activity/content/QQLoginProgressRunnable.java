/*
 * Posted to the main looper by QQLoginAuthListener, this shows the login activity's loading
 * dialog, creating it on first use and reusing it afterwards so later code dismisses that same
 * dialog.
 */
package com.lf.mm.activity.content;

import com.lf.mm.view.tools.LoadingDialog;

final class QQLoginProgressRunnable implements Runnable
{
	
	private QQLoginAuthListener outer;
	
	QQLoginProgressRunnable(QQLoginAuthListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public final void run()
	{
		if (outer.activity.loadingDialog == null)
		{
			outer.activity.loadingDialog = new LoadingDialog(outer.activity, "正在登陆...", true, true);
		}
		outer.activity.loadingDialog.show();
	}
}
