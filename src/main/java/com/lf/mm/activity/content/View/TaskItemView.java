/*
 * Builds and drives one card for a task and its sub-tasks: a header with name, provider, red earn
 * amount and icon, a list of sub-task rows grouped by type, and a bottom action bar. showExpanded
 * or showCompact inflates the card, and bindViews sets the view fields that getView, recycleIcon,
 * updateActionButton and click handling read. showExpanded also picks the first unfinished
 * sub-task as currentTask, highlights its row and sets the action bar text from its type and
 * status. A click on the bottom bar branches on that type and hands currentTask to
 * TaskControlManager, together with a listener built on this view.
 */
package com.lf.mm.activity.content.View;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lf.mm.activity.content.ThirdTaskActivity;
import com.lf.mm.activity.content.adapter.SideTaskAdapter;
import com.lf.mm.activity.content.settings.MatchInfo;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.HomeTaskProvider;
import com.lf.mm.control.task.tool.UserSession;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.UnitConvert;
import com.lf.view.tools.activity.WebActivity;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.controler.tools.entry.ParseableIntent;
import com.fentalix.controler.tools.entry.intent.IntentEntry;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import app.view.tools.HorizontalDoubleGridView;
import app.view.tools.Toaster;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskItemView extends ExpandBaseView
  implements View.OnClickListener
{
  /**
   * Set by startTask on its first run; while true, later startTask calls do nothing, so repeated
   * download taps submit the sub-task once.
   */
  boolean actionHandled = false;
  ActionCallback listener;
  private TextView titleText;
  private View itemView;
  Context context;
  private int[] bgResIds;
  private TaskInfo taskInfo;
  /**
   * The sub-task the bottom bar acts on, set only by showExpanded. It stays null after showCompact
   * alone or when every sub-task is finished, and the type dispatch in onClick then does nothing.
   */
  private TaskItem currentTask;
  /**
   * Task key of currentTask; createTaskRow highlights rows whose key matches, and leaves row
   * colours and arrows at the layout defaults while this is null.
   */
  private String selectedTaskKey;
  private HorizontalDoubleGridView smallGallery;
  private TextView earnText;
  private TextView introText;
  ImageView iconImage;
  /**
   * Set when a started or signed sub-task belongs to the channel compared in startTask and
   * onClick; read through isMultiTask and reset through clearMultiTask.
   */
  private boolean isMultiTask;
  /**
   * Touch coordinates that startTask copies into the down_x, down_y, up_x and up_y extras for one
   * channel; they are 0 until written.
   */
  int downX = 0;
  int downY = 0;
  int upX = 0;
  int upY = 0;
  Handler handler = new ProgressHandler(this);
  /**
   * Registered on bottomLayout in bindViews, next to this view as click listener.
   */
  private View.OnTouchListener touchListener = new TouchPositionListener(this);
  Toaster helper;
  TextView installText;
  View progressLayout;
  RelativeLayout bottomLayout = null;

  /**
   * Only stores its inputs; no view exists until showExpanded or showCompact runs. The task needs
   * at least one sub-task, because the first one is read at once and passed to the provider's
   * onStageEnd.
   */
  public TaskItemView(Context paramContext, TaskInfo paramTaskInfo)
  {
    this.context = paramContext;
    this.helper = new Toaster();
    this.taskInfo = paramTaskInfo;
    TaskItem localTaskItem = (TaskItem)paramTaskInfo.getSubTasks().get(0);
    paramTaskInfo.getProvider().onStageEnd(localTaskItem);
  }

  /**
   * Builds one sub-task row. groupRow == 0 marks the first row of a type group, and only such
   * rows get an index badge and a title. groupIndex is the zero-based group index.
   */
  private View createTaskRow(TaskItem task, ItemViewHolder holder, int groupRow, int groupIndex)
  {
    View row;
    // Types 10 and 5 use one layout whose index and title views exist on every row. Other types
    // use the sign layouts, where only a group's first row has them, so the holder's title fields
    // stay null on later rows and are read only when groupRow is 0.
    if (("10".equals(task.getType())) || ("5".equals(task.getType())))
    {
      row = LayoutInflater.from(this.context).inflate(R.layout(this.context, "ssmm_layout_task_side"), null);
      holder.titleText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_text_index")));
      holder.subtitleText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_title")));
      holder.iconImage = ((ImageView)row.findViewById(R.id(this.context, "ssmm_task_side_image_status")));
      holder.arrowImage = ((ImageView)row.findViewById(R.id(this.context, "ssmm_task_side_image_cur")));
      holder.statusText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_text_value")));
      holder.sizeText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_text_income")));
    }
    else
    {
      String str = "ssmm_layout_task_side_sign";
      if (groupRow != 0) {
        str = "ssmm_layout_task_side_sign_other";
      }
      row = LayoutInflater.from(this.context).inflate(R.layout(this.context, str), null);
      if (groupRow == 0)
      {
        holder.titleText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_sign_text_index")));
        holder.subtitleText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_sign_text_title")));
      }
      holder.iconImage = ((ImageView)row.findViewById(R.id(this.context, "ssmm_task_side_sign_image_status")));
      holder.arrowImage = ((ImageView)row.findViewById(R.id(this.context, "ssmm_task_side_image_cur")));
      holder.statusText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_sign_text_value")));
      holder.sizeText = ((TextView)row.findViewById(R.id(this.context, "ssmm_task_side_text_income")));
    }
    if (groupRow == 0)
    {
      holder.subtitleText.setText(task.getTitle());
      holder.titleText.setText(new StringBuilder(String.valueOf(groupIndex + 1)).toString());
      // bgResIds is filled by bindViews, which must run first. With six backgrounds, groupIndex 6
      // shows "7" and reuses the first background.
      holder.titleText.setBackgroundResource(this.bgResIds[(groupIndex % this.bgResIds.length)]);
    }
    // Rows whose key matches get text colour 4 and a visible arrow; all others get colour 5 and no
    // arrow.
    if (this.selectedTaskKey != null)
      if (this.selectedTaskKey.equals(task.getTaskKey()))
      {
        holder.statusText.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_4")));
        holder.sizeText.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_4")));
        holder.arrowImage.setVisibility(View.VISIBLE);
      }
      else
      {
        holder.statusText.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_5")));
        holder.sizeText.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_5")));
        holder.arrowImage.setVisibility(View.GONE);
      }
    // The value is shown as is, and the money text is prefixed with "¥ ", so money text 1.5 shows
    // as "¥ 1.5". The status image is visible only for finished sub-tasks.
    holder.statusText.setText(new StringBuilder(String.valueOf(task.getValue())).toString());
    holder.sizeText.setText("¥ " + task.getMoneyText());
    if (task.isFinished())
    {
      holder.iconImage.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.iconImage.setVisibility(View.GONE);
    }
    return row;
  }

  /**
   * Looks up the card's views and stores them in fields that showExpanded, showCompact,
   * updateActionButton and recycleIcon read. It must run on each freshly inflated card before
   * those methods. It also wires the bottom bar to this view's touch and click listeners.
   */
  private void bindViews(View paramView)
  {
    this.bgResIds = new int[] { 
        R.drawable(this.context, "ssmm_image_icon_task_bg_01"), 
        R.drawable(this.context, "ssmm_image_icon_task_bg_02"), 
        R.drawable(this.context, "ssmm_image_icon_task_bg_03"), 
        R.drawable(this.context, "ssmm_image_icon_task_bg_04"), 
        R.drawable(this.context, "ssmm_image_icon_task_bg_05"), 
        R.drawable(this.context, "ssmm_image_icon_task_bg_06") };
    paramView.findViewById(R.id(this.context, "ssmm_task_scroll_show"));
    paramView.findViewById(R.id(this.context, "ssmm_task_scroll_layout_show"));
    paramView.findViewById(R.id(this.context, "ssmm_task_layut_container"));
    this.bottomLayout = ((RelativeLayout)paramView.findViewById(R.id(this.context, "ssmm_task_layout_bottom")));
    this.bottomLayout.setOnTouchListener(this.touchListener);
    this.bottomLayout.setOnClickListener(this);
    this.earnText = ((TextView)paramView.findViewById(R.id(this.context, "ssmm_task_text_earn")));
    this.titleText = ((TextView)paramView.findViewById(R.id(this.context, "ssmm_task_text_title")));
    this.introText = ((TextView)paramView.findViewById(R.id(this.context, "ssmm_task_text_introduce_message")));
    this.iconImage = ((ImageView)paramView.findViewById(R.id(this.context, "ssmm_task_image_icon")));
    this.progressLayout = paramView.findViewById(R.id(this.context, "ssmm_task_layout_bottom_process"));
    this.installText = ((TextView)paramView.findViewById(R.id(this.context, "ssmm_task_text_bottom_install")));
    this.smallGallery = ((HorizontalDoubleGridView)paramView.findViewById(R.id(this.context, "layout_small_gallery")));
  }

  /**
   * Requests the task icon from the BitmapBed instance, using the task's storage directory, a 50
   * by 50 dp size and the task id as bound data. The bitmap goes to an ImageLoadCallback built
   * with the given image view.
   */
  private void loadIcon(TaskInfo paramTaskInfo, ImageView paramImageView)
  {
    BitmapBed.getInstance(this.context).load(paramTaskInfo.getIcon(), new StoragePaths(this.context).getTaskDir(paramTaskInfo)).size(UnitConvert.DpToPx(this.context, 50.0F), UnitConvert.DpToPx(this.context, 50.0F)).bindData(paramTaskInfo.getTaskId()).bitmap(new ImageLoadCallback(this, paramImageView));
  }

  /**
   * Sets the bottom bar text and the progress strip from the sub-task type and status. Types 20
   * and 130, and types 90 and 102, hide the strip and show their step label. Types 10, 5 and 120
   * show the strip and choose the text by status. Any other type leaves text and visibility as
   * they were.
   */
  void updateActionButton(TaskItem paramTaskItem)
  {
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.progressLayout.getLayoutParams();
    if (("20".equals(paramTaskItem.getType())) || ("130".equals(paramTaskItem.getType())))
    {
      localLayoutParams.width = 0;
      this.installText.setText(this.context.getResources().getString(R.string(this.context, "ssmm_task_award_step2_switcher_undone")));
      this.progressLayout.setVisibility(View.GONE);
    }
    else if (("10".equals(paramTaskItem.getType())) || ("5".equals(paramTaskItem.getType())) || ("120".equals(paramTaskItem.getType())))
    {
      this.progressLayout.setVisibility(View.VISIBLE);
      // Status -3 uses isInstalled to choose between the open label and the install label. Status
      // -2 shows the downloading label and keeps the strip's width. Status -1 shows the download
      // label, with the progress appended in parentheses when it is present, so progress p gives
      // "label(p)". Any other status keeps the old text, though the strip is now visible.
      switch (paramTaskItem.getStatus())
      {
        case -3:
          if (paramTaskItem.isInstalled(this.context))
          {
            this.installText.setText(this.context.getResources().getString(R.string(this.context, "ssmm_task_status_open")));
            localLayoutParams.width = 0;
            break;
          }
          this.installText.setText(this.context.getResources().getString(R.string(this.context, "ssmm_task_status_install")));
          localLayoutParams.width = 0;
          break;
        case -2:
          this.installText.setText(this.context.getResources().getString(R.string(this.context, "ssmm_task_status_downing")));
          break;
        case -1:
          if (paramTaskItem.getProgress() != null)
            this.installText.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string(this.context, "ssmm_task_status_download")))).append("(").append(paramTaskItem.getProgress()).append(")").toString());
          else
            this.installText.setText(this.context.getResources().getString(R.string(this.context, "ssmm_task_status_download")));
          localLayoutParams.width = 0;
          break;
        default:
          break;
      }
    }
    else if (("90".equals(paramTaskItem.getType())) || ("102".equals(paramTaskItem.getType())))
    {
      localLayoutParams.width = 0;
      this.installText.setText(this.context.getResources().getString(R.string(this.context, "ssmm_task_award_step3_switcher_undone")));
      this.progressLayout.setVisibility(View.GONE);
    }
    // Written back in every branch, including unmatched types, so a width set to 0 above takes
    // effect.
    this.progressLayout.setLayoutParams(localLayoutParams);
  }

  /**
   * Starts a sub-task at most once per view, because the first call sets actionHandled and every
   * later call is skipped. It then shows the begin label, submits the task to TaskControlManager,
   * registers a TaskProgressListener for this view and saves the flows.
   */
  final void startTask(TaskItem paramTaskItem)
  {
    if(!actionHandled){
        // For this channel only, it builds an IntentEntry from a JSON config whose five keys hold
        // empty strings. It applies an intent carrying the recorded touch coordinates and executes
        // currentTask with it. A JSONException is only printed, and the start continues.
        if ("\u6652\u94c2".equals(paramTaskItem.getTask().getChannel())) {
            try {
                JSONObject json = new JSONObject();
                json.put("matchs", "");
                json.put("packages", "");
                json.put("classes", "");
                json.put("action", "");
                json.put("extra", "");
                IntentEntry entry = new IntentEntry(context, json);
                ParseableIntent pi = new ParseableIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("down_x", downX);
                bundle.putInt("down_y", downY);
                bundle.putInt("up_x", upX);
                bundle.putInt("up_y", upY);
                pi.putExtras(bundle);
                entry.apply(pi);
                currentTask.execute(entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        if("多盟".equals(paramTaskItem.getTask().getChannel()))
        {
        	isMultiTask=true;
        }
        
        // The flag is set even when the JSON step failed, so a second tap does not retry the
        // channel setup.
        actionHandled = true;
        this.installText.setText(this.context.getResources().getString(R.string(this.context, "ssmm_task_status_begin")));
        TaskControlManager.getInstance(this.context).submitTask(paramTaskItem);
        TaskControlManager.getInstance(this.context).addTaskListener(new TaskProgressListener(this));
        TaskControlManager.getInstance(this.context).saveFlows(this.context);
    }
  }

  /**
   * Logs the download-button click with the sub-task's extra data, then goes through startTask and
   * so inherits its once-only guard. currentTask must be non-null.
   */
  private void onDownloadClick()
  {
    MobclickAgent.onEvent(this.context, "task_click_downloadbtn", this.currentTask.getExtra());
    startTask(this.currentTask);
  }

  /**
   * Returns the card from the last showExpanded or showCompact call, or null before either has
   * run.
   */
  @Override
  public final View getView()
  {
    return this.itemView;
  }

  public final void setListener(ActionCallback paramActionCallback)
  {
    this.listener = paramActionCallback;
  }

  /**
   * Fills the card fully: header, earn text, current sub-task, action bar, grouped sub-task rows
   * and the screenshot gallery.
   */
  @Override
  public final void showExpanded()
  {
    // Each call inflates a new card and rebinds all fields, so views from an earlier call are no
    // longer updated by this object.
    this.itemView = ((RelativeLayout)View.inflate(this.context, R.layout(this.context, "ssmm_item_task_info"), null));
    bindViews(this.itemView);
    this.titleText.setText(this.taskInfo.getName());
    TextView localTextView1 = (TextView)this.itemView.findViewById(R.id(this.context, "ssmm_task_text_task_form"));
    // Puts the provider's name inside a fixed sentence.
    localTextView1.setText("此应用由" + this.taskInfo.getProvider().getName() + "推荐");

    String str3 = this.context.getResources().getString(R.string(this.context, "ssmm_task_earn"));
    // "$" in the earn template becomes the money value. The span runs from just after "益" up to
    // "元", so with a template like "收益$元" and money 5, only "5" is drawn red at 20dp. "元"
    // must be present and must not come before "益", or setSpan throws.
    String str4 = str3.replace("$", new StringBuilder(String.valueOf(this.taskInfo.getMoney())).toString());
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str4);
    localSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 1 + str4.indexOf("益"), str4.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    int i1 = UnitConvert.DpToPx(this.context, 20.0F);
    localSpannableStringBuilder.setSpan(new AbsoluteSizeSpan(i1), 1 + str4.indexOf("益"), str4.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.earnText.setText(null);
    this.earnText.append(localSpannableStringBuilder);
    this.introText.setText(this.taskInfo.getTaskInfo());
    loadIcon(this.taskInfo, null);
    List<TaskItem> localList = this.taskInfo.getSubTasks();
    // pick the first unfinished sub task as the current one
    for (int i3 = 0; i3 < localList.size(); i3++)
    {
      TaskItem localTaskItem6 = (TaskItem)localList.get(i3);
      if (!localTaskItem6.isFinished())
      {
        this.currentTask = localTaskItem6;
        updateActionButton(localTaskItem6);
        i3 = localList.size();
      }
    }
    LinearLayout localLinearLayout = (LinearLayout)this.itemView.findViewById(R.id(this.context, "ssmm_task_tasklist_layout"));
    int i5 = 0;
    HashMap localHashMap = new HashMap();
    TaskItem localTaskItem4;
    // The key is copied before any row is built, so createTaskRow can highlight the current
    // sub-task.
    if (this.currentTask != null)
    {
      String str1 = this.currentTask.getTaskKey();
      this.selectedTaskKey = str1;
    }
    // Rows are grouped by type in first-seen order. The first sub-task of a type opens a vertical
    // container with a numbered header row, and later sub-tasks of that type join the same
    // container. For example, types A, B, A give group 1 holding both A rows, then group 2 holding
    // the B row.
    Iterator localIterator = this.taskInfo.getSubTasks().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        // When the list is exhausted, the gallery is filled from the task's info images and
        // storage directory with 110 dp cells, and image clicks go to an ImagePreviewListener;
        // this return is the loop's only exit.
        Context localContext2 = this.context;
        Context localContext3 = this.context;
        String str2 = new StoragePaths(localContext3).getTaskDir(this.taskInfo);
        this.taskInfo.isFinished();
        List<String> infoImages = this.taskInfo.getInfoImages();
        SideTaskAdapter localSideTaskAdapter = new SideTaskAdapter(localContext2, str2, infoImages);
        HorizontalDoubleGridView  localHorizontalDoubleGridView = this.smallGallery;
        int i2 = UnitConvert.DpToPx(this.context, 110.0F);
        int i3 = UnitConvert.DpToPx(this.context, 110.0F);
        localHorizontalDoubleGridView.setAdapter(localSideTaskAdapter,i2, i3, 1);
        this.smallGallery.setItemListener(new ImagePreviewListener(this));
        return;
      }

      localTaskItem4 = (TaskItem)localIterator.next();
      String str5 = localTaskItem4.getType();
      if (localHashMap.containsKey(str5))
      {
        // i5 is passed here too, but createTaskRow reads it only for header rows.
        View localView = createTaskRow(localTaskItem4, new ItemViewHolder(this), 1, i5);
        // Joined rows use MATCH_PARENT in both directions; header rows and containers use
        // MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
        ((LinearLayout)localHashMap.get(str5)).addView(localView, layoutParams2);
        localLinearLayout.invalidate();
      }
      else
      {
        LinearLayout localLinearLayout2 = new LinearLayout(this.context);
        localHashMap.put(str5, localLinearLayout2);
        View localView = createTaskRow(localTaskItem4, new ItemViewHolder(this), 0, i5);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        localLinearLayout2.addView(localView, localLayoutParams);
        localLinearLayout2.setOrientation(LinearLayout.VERTICAL);
        localLinearLayout.addView(localLinearLayout2, localLayoutParams);
        // Counts groups, so the next new type gets the next number and background.
        i5++;
      }
    }
  }

  /**
   * Builds the same header and grouped rows as showExpanded, with the same earn-text span rule. It
   * does not pick a current sub-task, update the action bar or fill the gallery. Row highlighting
   * uses whatever selectedTaskKey already holds, and the icon request gets the header image view.
   */
  @Override
  public final void showCompact()
  {
    this.itemView = ((RelativeLayout)View.inflate(this.context, R.layout(this.context, "ssmm_item_task_info"), null));
    bindViews(this.itemView);
    TextView localTextView1 = (TextView)this.itemView.findViewById(R.id(this.context, "ssmm_task_text_title"));
    TextView localTextView2 = (TextView)this.itemView.findViewById(R.id(this.context, "ssmm_task_text_earn"));
    TextView localTextView3 = (TextView)this.itemView.findViewById(R.id(this.context, "ssmm_task_text_introduce_message"));
    ImageView localImageView = (ImageView)this.itemView.findViewById(R.id(this.context, "ssmm_task_image_icon"));
    localTextView1.setText(this.taskInfo.getName());
    String str1 = this.context.getResources().getString(R.string(this.context, "ssmm_task_earn"));
    String str2 = str1.replace("$", new StringBuilder(String.valueOf(this.taskInfo.getMoney())).toString());
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str2);
    localSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 1 + str2.indexOf("益"), str2.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    localSpannableStringBuilder.setSpan(new AbsoluteSizeSpan(UnitConvert.DpToPx(this.context, 20.0F)), 1 + str2.indexOf("益"), str2.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    localTextView2.setText(null);
    localTextView2.append(localSpannableStringBuilder);
    localTextView3.setText(this.taskInfo.getTaskInfo());
    loadIcon(this.taskInfo, localImageView);
    LinearLayout localLinearLayout = (LinearLayout)this.itemView.findViewById(R.id(this.context, "ssmm_task_tasklist_layout"));
    int i = 0;
    HashMap localHashMap = new HashMap();
    Iterator localIterator = this.taskInfo.getSubTasks().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      TaskItem localTaskItem = (TaskItem)localIterator.next();
      String str3 = localTaskItem.getType();
      if (localHashMap.containsKey(str3))
      {
        View localView = createTaskRow(localTaskItem, new ItemViewHolder(this), 1, i);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, -1);
        ((LinearLayout)localHashMap.get(str3)).addView(localView, localLayoutParams2);
        localLinearLayout.invalidate();
      }
      else
      {
        LinearLayout localLinearLayout2 = new LinearLayout(this.context);
        localHashMap.put(str3, localLinearLayout2);
        View localView = createTaskRow(localTaskItem, new ItemViewHolder(this), 0, i);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        localLinearLayout2.addView(localView, localLayoutParams);
        localLinearLayout2.setOrientation(LinearLayout.VERTICAL);
        localLinearLayout.addView(localLinearLayout2, localLayoutParams);
        i++;
      }
    }
  }

  /**
   * Frees the icon bitmap only when all three hold: the image view's tag reads as true
   * (Boolean.valueOf ignores case), the drawable is a BitmapDrawable (any other type fails the
   * cast) and its bitmap is not already recycled. The drawable is cleared right after, so the view
   * never draws a recycled bitmap. A card must be inflated first, since iconImage is set in
   * bindViews.
   */
  @Override
  public final void recycleIcon()
  {
    if ((this.iconImage.getTag() != null) && (Boolean.valueOf(this.iconImage.getTag().toString()).booleanValue()))
    {
      Drawable localDrawable = this.iconImage.getDrawable();
      if (localDrawable != null)
      {
        Bitmap localBitmap = ((BitmapDrawable)localDrawable).getBitmap();
        if ((localBitmap != null) && (!localBitmap.isRecycled()))
        {
          localBitmap.recycle();
          this.iconImage.setImageDrawable(null);
        }
      }
    }
  }
  
  /**
   * Drops the download progress messages still queued, so that none redraws the bar after the
   * download ended; true drops the end messages too.
   */
  final void cancelDownloadMessage(boolean all)
  {
    this.handler.removeMessages(1);
    if (all)
    {
      this.handler.removeMessages(2);
      this.handler.removeMessages(3);
    }
  }

  public final void clearMultiTask()
  {
	  isMultiTask=false;
  }
  
  public final boolean isMultiTask()
  {
	  return isMultiTask;
  }

  /**
   * Only bottom bar clicks are handled. On Android 5.0 or later, for a HomeTaskProvider task with
   * no user id, the click runs the notification-listener check instead of starting anything.
   * Otherwise it is dispatched by currentTask's type.
   */
  @Override
  public final void onClick(View paramView)
  {
    if (paramView == this.bottomLayout)
    {
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
    			(taskInfo.getProvider() instanceof HomeTaskProvider) &&
    			UserSession.getInstance().getUserId() == null){
            // check whether this app is an enabled notification listener
            String pkgName = context.getPackageName();
            // The secure setting holds colon-separated flattened component names. The app counts
            // as enabled when any entry unflattens to a component of this package. An empty or
            // missing setting leaves it disabled.
            String flat = Settings.Secure.getString(context.getContentResolver(),  
                    "enabled_notification_listeners");
            boolean listenerValid = false;
            if (!TextUtils.isEmpty(flat)) {
                String[] names = flat.split(":");
                for (int i = 0; i < names.length; i++) {
                    ComponentName cn = ComponentName.unflattenFromString(names[i]);
                    if (cn != null && TextUtils.equals(pkgName, cn.getPackageName())) {
                        listenerValid = true;
                        break;
                    }
                }
            }
    		// When the app is not enabled, the user is sent to the notification-listener settings
    		// screen, and a long toast names the app to tick.
    		if(!listenerValid){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    context.startActivity(intent);
                    String text = context.getResources().getString(R.string(context, "app_name"));
                    Toast.makeText(context, "勾选"+text+"后按返回键即可。", Toast.LENGTH_LONG).show();
                    
                } else {
                    
                    MatchInfo matchInfo = new MatchInfo (context);
                    Intent intent = new Intent(context, WebActivity.class);	
                    intent.putExtra("showUri", matchInfo.getUri());
                    context.startActivity(intent);
                }
            }
            
                // The reminder dialog is shown on every click through this branch, whether or not
                // the listener was already enabled.
                new AccessibilityRemindDialog(context).show();
    		
    	}
    	else if (this.currentTask != null){
    		if (!"10".equals(this.currentTask.getType())
                      && !"5".equals(this.currentTask.getType())){
    			if("20".equals(this.currentTask.getType())){ // qian dao
    				MobclickAgent.onEvent(this.context, "task_click_signbtn", this.currentTask.getExtra());
    				 if("多盟".equals(currentTask.getTask().getChannel()))
    			     {
    			      	isMultiTask=true;
    			     }
    				TaskControlManager.getInstance(this.context).submitTask(this.currentTask);
                    TaskControlManager.getInstance(this.context).addTaskListener(new TaskRemoveListener(this));
                    TaskControlManager.getInstance(this.context).saveFlows(this.context);
    			}
    			else if (!"90".equals(this.currentTask.getType())
                        && !"102".equals(this.currentTask.getType())){
    				if ("120".equals(this.currentTask.getType())){// xia zai
    					onDownloadClick();
    				}
    				else if("130".equals(this.currentTask.getType())){
    					// Logs the click, submits the sub-task, then opens ThirdTaskActivity. It
    					// passes on the from extra of the hosting activity's intent, or null when
    					// the context is not an Activity.
    					MobclickAgent.onEvent(this.context, "task_click_third_task", this.currentTask.getExtra());
    					TaskControlManager.getInstance(this.context).submitTask(this.currentTask);
                        TaskControlManager.getInstance(this.context).addTaskListener(new TaskRefreshListener(this));
                        TaskControlManager.getInstance(this.context).saveFlows(this.context);
                        // the hint that leads back here once the third-party task is tried
                        this.context.startActivity(new Intent(this.context, ThirdTaskActivity.class).putExtra("from",
                                this.context instanceof Activity ? ((Activity) this.context).getIntent().getStringExtra("from") : null));
    				}
    			}
    			else
    			{
    				TaskControlManager.getInstance(this.context).submitTask(this.currentTask);
                    TaskControlManager.getInstance(this.context).addTaskListener(new TaskStatusListener(this));
                    TaskControlManager.getInstance(this.context).saveFlows(this.context);
    			}
    		}
    		else
    		{
    			onDownloadClick();
    		}
    	}
    }
  }
}
