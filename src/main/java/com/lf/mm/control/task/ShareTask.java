package com.lf.mm.control.task;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.lf.mm.activity.content.View.ShareBoardPopup;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.share.ShareContent;
import com.lf.mm.control.share.ShareImage;
import com.lf.mm.control.share.ShareListener;
import com.lf.mm.control.share.SharePlatform;
import com.fentalix.tool.R;

/**
 * A share step: the app's share board opens on the task screen, and the step is claimed once a
 * share went out through ShareManager (it stays running meanwhile).
 */
final class ShareTask extends BaseTask implements ShareListener, PopupWindow.OnDismissListener {
  private final TaskDispatcher owner;
  private TaskListener listener;
  private ShareBoardPopup board;
  private boolean shared;

  ShareTask(Context context, TaskDispatcher owner) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void init(Context context) {
    if (!(this.context instanceof Activity)) {
      if (this.listener != null)
        this.listener.onTaskFailed(this.task, "请在任务页分享");
      return;
    }
    // the task screen submits the step again when it comes back: one board at a time
    if (isRunning())
      return;
    markRunning();
    Activity activity = (Activity) this.context;
    String url = this.task.getEntry() == null ? null : this.task.getEntry().getUrl();
    if ((url == null) || ("".equals(url))) {
      url = activity.getString(R.string(activity, "ssmm_share_url"));
      if (url.contains("num="))
        url += UserManager.getInstance(activity).getUserInfo().getUserId();
    }
    ShareContent content = new ShareContent();
    content.setTitle(this.task.getInfo().getName());
    content.setContent(this.task.getInfo().getName() + "：" + this.task.getInfo().getTaskInfo() + " " + url);
    content.setUrl(url);
    content.setImage(new ShareImage(activity.getApplicationContext(), R.drawable(activity, "ssmm_image_share")));
    this.board = new ShareBoardPopup(activity, content);
    this.board.setShareListener(this);
    this.board.setOnDismissListener(this);
    this.board.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  @Override
  public void setListener(TaskListener listener) {
    this.listener = listener;
  }

  @Override
  public void execute() {
  }

  @Override
  public void onShareClick(SharePlatform platform) {
    this.shared = true;
    this.board.dismiss();
  }

  @Override
  public void onDismiss() {
    // closed without a share: the next submission opens the board again
    if (!this.shared)
      finishTask();
  }

  @Override
  public void onShareFail(SharePlatform platform) {
    // the share did not go out: the next submission opens the board again
    finishTask();
  }

  @Override
  public void onShareSuccess(SharePlatform platform) {
    this.owner.reward(this.task);
  }
}
