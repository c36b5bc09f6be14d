/*
 * Builds the card for one task in an expanded or a compact layout, showing its name, its earnings
 * with the amount in red, its icon and a list of its sub-tasks. showExpanded or showCompact must
 * run first: they inflate the view that getView returns and fill the fields that recycleIcon and
 * onClick read. The expanded form picks the first unfinished sub-task, labels the bottom button by
 * that sub-task's type, and on click hands it to TaskControlManager. TaskControlManager reports
 * the result back through a TaskResultListener.
 */
package com.lf.mm.activity.content.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lf.mm.activity.content.adapter.SubTaskListAdapter;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.task.BeiDuoWall;
import com.lf.mm.control.task.DaTouNiaoWall;
import com.lf.mm.control.task.TaskDuoMengWall;
import com.lf.mm.control.task.TaskWapsWall;
import com.lf.mm.control.task.ZhongYiWall;
import com.lf.mm.control.task.QuMiWall;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.UnitConvert;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.controler.tools.entry.ParseableIntent;
import com.fentalix.controler.tools.entry.intent.IntentEntry;
import com.fentalix.tool.R;
import app.view.tools.Toaster;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**任务信息视图控件
 * 
 *
 */
public final class ExpandTaskInfoView extends ExpandBaseView implements View.OnClickListener{
	/**当前上下文*/
	Context context;
	/**当前显示的任务信息*/
	private TaskInfo taskItem;

	/**@param context 上下文
	 * @param taskItem 需要显示的任务信息
	 */
	public ExpandTaskInfoView(Context context, TaskInfo taskItem) {
		this.context = context;
		this.taskItem = taskItem;
		toastHelper = new Toaster();
	}
	
	/**底部布局*/
	private RelativeLayout bottomLayout ;
	private TextView earnView;
	private TextView titleView;
	ImageView iconView;
	private ListView taskList;
	private TextView installButton;//底部按钮文字
	/**
	 * Set by showExpanded to the first sub-task not yet completed; it stays null when every
	 * sub-task is completed, and onClick then does nothing.
	 */
	private TaskItem currentTask;
	Toaster toastHelper;
	/**绑定xml视图*/
	private void bindViews(View view){
		// Must run on a freshly inflated layout. The touch listener and this click listener both
		// go on the bottom layout, so touch positions are stored before the click is handled.
		bottomLayout = (RelativeLayout) view.findViewById(R.id(context, "ssmm_task_layout_bottom"));
		bottomLayout.setOnTouchListener(touchListener);
		bottomLayout.setOnClickListener(this);
		earnView = (TextView) view.findViewById(R.id(context, "ssmm_task_text_earn"));
		titleView = (TextView) view.findViewById(R.id(context, "ssmm_task_text_title"));
		iconView = (ImageView) view.findViewById(R.id(context, "ssmm_task_image_icon"));
		taskList = (ListView) view.findViewById(R.id(context, "ssmm_task_list"));
		installButton = (TextView) view.findViewById(R.id(context, "ssmm_task_text_bottom_install"));
	}
	/**加载图标*/
	private void loadIcon(TaskInfo taskItem, ImageView iconView){
		// Requests a 50x50 dp bitmap of the task icon, cached in the task's own directory and
		// bound to the task id. IconLoadCallback delivers it to iconView when the target is null,
		// or to the given target otherwise.
		BitmapBed.getInstance(context).load(taskItem.getIcon(),new StoragePaths(context).getTaskDir(taskItem))
		.size(UnitConvert.DpToPx(context, 50), UnitConvert.DpToPx(context, 50))
		.bindData(taskItem.getTaskId()).bitmap(new IconLoadCallback(this,iconView));
		
	}

	@Override
	public View getView() {
		// Null until showExpanded or showCompact has inflated a layout.
		return contentView;
	}
	private View contentView;
	@Override
	public void showExpanded() {
		contentView = (RelativeLayout) View.inflate(context, R.layout(context, "ssmm_item_expand_task_info"), null);
		/**多盟任务提醒*/
		if((taskItem.getTypeId() == 5)&& (TaskDuoMengWall.isWallTask((TaskItem) taskItem.getSubTasks().get(0)))){
			contentView.findViewById(R.id(context, "remind_duomeng")).setVisibility(View.VISIBLE);
		}
		bindViews(contentView);
		titleView.setText(taskItem.getName());
		//赚..元，分段设色
		String strEarn = context.getResources().getString(R.string(context,"ssmm_task_earn"));
		SpannableStringBuilder style;
		// A negative amount means no cap and is shown as fixed red text at 17 dp. Otherwise '$' in
		// the resource string becomes the amount, and the text between '益' and '元' is made red at
		// 20 dp; an amount of 3 turns '$' into '3', and only that part is styled. The resource
		// string must contain '益' before '元', or setSpan gets invalid bounds.
		if (taskItem.getMoney() < 0) {
			final String strInMoney = "收益无上限";
			style=new SpannableStringBuilder(strInMoney);  
			style.setSpan(new ForegroundColorSpan(Color.RED), 0,strInMoney.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(UnitConvert.DpToPx(context, 17)), 0,strInMoney.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}else {
			strEarn = strEarn.replace("$", taskItem.getMoney()+"");  
			style=new SpannableStringBuilder(strEarn);  
			style.setSpan(new ForegroundColorSpan(Color.RED),strEarn.indexOf("益")+1,strEarn.indexOf("元"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(UnitConvert.DpToPx(context, 20)), strEarn.indexOf("益")+1,strEarn.indexOf("元"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
		}
		earnView.setText(null);
		earnView.append(style);
		// Passing null makes IconLoadCallback put the bitmap into iconView and tag it for
		// recycling.
		loadIcon(taskItem, null);
		List<TaskItem> tl = taskItem.getSubTasks();
		// The loop stops at the first sub-task not yet completed, because setting i to the list
		// size ends it after that match.
		for(int i = 0; i <tl.size(); i++){
			TaskItem ti = (TaskItem) tl.get(i);
			if(!ti.isCompleted()){
				currentTask = ti;
				// Type '40' gets a share label, '50' a label naming the offer wall the sub-task
				// belongs to, and '60' a web-reading label. Any other type, or a '50' task
				// matching no wall, keeps the layout's own label.
				if("40".equals(ti.getType())){
					installButton.setText("立即分享");
				}else if("50".equals(ti.getType())){
					if(TaskDuoMengWall.isWallTask(ti)){
						installButton.setText("打开多盟");
					}else if(TaskWapsWall.isWapsTask(ti)){
						installButton.setText("打开万普");
					}else if(DaTouNiaoWall.isWallTask(ti)){
						installButton.setText("打开大头鸟");
					}else if(BeiDuoWall.isWallTask(ti)){
						installButton.setText("打开贝多");
					}else if(QuMiWall.isWallTask(ti)){
						installButton.setText("打开趣米");
					}else if(ZhongYiWall.isWallTask(ti)){
						installButton.setText("打开中亿");
					}
				}else if("60".equals(ti.getType())){
					installButton.setText("网页阅读");
				}
				i = tl.size();
			}
		}
		SubTaskListAdapter adapter = new SubTaskListAdapter(context, 0, taskItem.getSubTasks());
		taskList.setAdapter(adapter);
	}
	@Override
	public void showCompact() {
		// The compact layout is bound to the same fields and then read again into locals. Its icon
		// is loaded with imgIcon as the target, so iconView never gets the recycle tag here and
		// recycleIcon leaves it alone.
		contentView = (RelativeLayout) View.inflate(context, R.layout(context, "ssmm_item_task_info"), null);
		bindViews(contentView);
		TextView tvTitle = (TextView) contentView.findViewById(R.id(context, "ssmm_task_text_title"));
		TextView tvEarn = (TextView) contentView.findViewById(R.id(context, "ssmm_task_text_earn"));
		ListView listTask = (ListView) contentView.findViewById(R.id(context, "ssmm_task_list"));
		ImageView imgIcon = (ImageView) contentView.findViewById(R.id(context, "ssmm_task_image_icon"));
		tvTitle.setText(taskItem.getName());
		//赚..元，分段设色
		String strEarn = context.getResources().getString(R.string(context,"ssmm_task_earn"));
		SpannableStringBuilder style;
		if (taskItem.getMoney() < 0) {
			final String strInMoney = "收益无上限";
			style=new SpannableStringBuilder(strInMoney);  
			style.setSpan(new ForegroundColorSpan(Color.RED), 0,strInMoney.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(UnitConvert.DpToPx(context, 17)), 0,strInMoney.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}else {
			strEarn = strEarn.replace("$", taskItem.getMoney()+"");  
			style=new SpannableStringBuilder(strEarn);  
			style.setSpan(new ForegroundColorSpan(Color.RED),strEarn.indexOf("益")+1,strEarn.indexOf("元"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(UnitConvert.DpToPx(context, 20)), strEarn.indexOf("益")+1,strEarn.indexOf("元"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
		}
		tvEarn.setText(null);
		tvEarn.append(style);
		loadIcon(taskItem, imgIcon);
		listTask.setAdapter(new SubTaskListAdapter(context, 0, taskItem.getSubTasks())) ;
	}
	@Override
	/**图标回收*/
	public void recycleIcon() {
		// A bitmap is recycled only when IconLoadCallback has tagged iconView with a value whose
		// text is 'true', which happens only on the expanded path. iconView must already be bound
		// by a show method, and the drawable must be a BitmapDrawable for the cast to work.
		if(iconView.getTag()==null){
			return;
		}
		Boolean tag = Boolean.valueOf(iconView.getTag().toString());
		if(!tag){
			return;
		}
		Drawable drawable = iconView.getDrawable();
		if(drawable==null){
			return;
		}
		Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
		// Clearing the drawable after recycling stops the view from drawing the recycled bitmap,
		// and a later call then returns at the null check.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle(); //先释放资源
			iconView.setImageDrawable(null); // 再置为null
		}
	}
	/**
	 * Last touch coordinates, relative to bottomLayout. They are written by ExpandTouchPositionListener
	 * and sent with the intent on click.
	 */
	int downX = 0;
	int downY = 0;
	int upX = 0;
	int upY = 0;
	private final View.OnTouchListener touchListener = new ExpandTouchPositionListener(this);
	@Override
	public void onClick(View v) {
		// Only the bottom layout reacts to clicks, and only when showExpanded found an unfinished
		// sub-task.
		if(v==bottomLayout){
			if(currentTask == null){
				return;
			}
			// For the app named '晒铂', the sub-task gets a new IntentEntry built from empty match
			// fields. Its intent carries the last down and up coordinates recorded on the bottom
			// layout as extras.
			if("晒铂".equals(currentTask.getApp().getName())){
				JSONObject matchJson = new JSONObject();
				try {
					matchJson.put("matchs", "");
					matchJson.put("packages", "");
					matchJson.put("classes", "");
					matchJson.put("action", "");
					matchJson.put("extra", "");
					IntentEntry intentEntry = new IntentEntry(context, matchJson);
					ParseableIntent intent = new ParseableIntent();
					//传递触动位置参数
					Bundle bundle = new Bundle();
					bundle.putInt("down_x", downX);
					Log.d("ExpandTaskInfoView", "设置的down_x-->"+downX);
					bundle.putInt("down_y", downY);
					bundle.putInt("up_x", upX);
					bundle.putInt("up_y", upY);
					intent.putExtras(bundle);
					intentEntry.setIntent(intent );
					currentTask.setEntry(intentEntry);
				} catch (JSONException e) {
					Log.d("ExpandTaskInfoView", "设置TaskEntry异常--->"+e.toString());
					e.printStackTrace();
				}
			}
			// The task is submitted first, then a new TaskResultListener is registered to report
			// back to this view, and finally the flows are saved.
			TaskControlManager.getInstance(context).submitTask(currentTask);
			Log.d("ExpandTaskInfoView", "ExpandTaskInfo设置的SideTask--->"+currentTask.hashCode());
			TaskControlManager.getInstance(context).addTaskListener(new TaskResultListener(this));
			TaskControlManager.getInstance(context).saveFlows(context);
		}
	}
}
