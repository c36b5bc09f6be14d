/*
 * Builds the home page: balance and income, a task counter, menu entries, the avatar, a scrolling
 * banner and an optional ranking strip of member avatars. refreshAll starts a cycle by setting
 * loading and stamping lastRefreshTime, and onRefreshComplete or onRefreshFailed ends it. A
 * refreshBalance call made during a cycle is remembered in pendingRefresh and replayed at the end.
 * A successful completion is held back to at least one second after the start through
 * RefreshRunnable, which shares loading, firstLoad and pendingRefresh with this class. Images
 * arrive asynchronously from BitmapBed.
 */
package com.lf.mm.activity.content.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lf.controler.tools.SoftwareData;
import com.lf.mm.activity.content.IncomeDetailActivity;
import com.lf.mm.activity.content.InviteFriendActivity;
import com.lf.mm.activity.content.MMScreenSaverActivity;
import com.lf.mm.activity.content.NewTaskListActivity;
import com.lf.mm.control.AppTaskManager;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.info.IncomeInfo;
import com.lf.mm.control.rank.RankingManager;
import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.entrance.view.ScrollBanner.ScrollBannerEntryView;
import com.fentalix.screensaver.view.saver.SaverManager;
import com.fentalix.tool.R;
import com.fentalix.tool.ViewBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.taptwo.android.widget.CircleFlowIndicator;

public final class MainPageView extends ViewBinder implements View.OnClickListener
{
    /**
     * Start time of the latest refreshAll in milliseconds; it is zero until the first call.
     */
    private long lastRefreshTime;
    Context context;
    private TextView balanceText;
    private TextView incomeText;
    private RelativeLayout taskMenu;
    private RelativeLayout inviteMenu;
    private TextView taskText;
    private TextView teacherText;
    ImageView avatarImage;
    private ScrollBannerEntryView banner;
    private ImageView screensaverButton;
    private LinearLayout incomeLayout;
    /**
     * Decoded once in the constructor and used by AvatarImageCallback to shape the avatar.
     */
    Bitmap maskBitmap;
    private View rootView;
    private Handler handler;
    /**
     * True while a refresh cycle runs; during that time refreshBalance records pendingRefresh
     * instead of acting.
     */
    boolean loading;
    /**
     * Suppresses the completion toast for the first finished refresh only.
     */
    boolean firstLoad;
    boolean pendingRefresh;
    RefreshCallback refreshCallback;
    
    public MainPageView(Context context, Handler handler, RefreshCallback callback)
    {
        this.context = context;
        this.handler = handler;
        firstLoad = true;
        refreshCallback = callback;
        rootView = LayoutInflater.from(this.context).inflate(
                R.layout(this.context, "ssmm_include_mainactivity_main_view"), null);
        bind(rootView, this.context);
        balanceText = (TextView)findView("text_cur_balance");
        incomeText = (TextView)findView("text_all_income");
        taskMenu = (RelativeLayout)findView("layout_menu_task");
        inviteMenu = (RelativeLayout)findView("layout_menu_invite");
        taskText = ((TextView)findView("text_menu_task"));
        avatarImage = ((ImageView)findView("image_user_header"));
        screensaverButton = ((ImageView)findView("image_to_screensaver"));
        incomeLayout = ((LinearLayout)findView("layout_income"));
        balanceText.setText("--.--");
        incomeText.setText("--.--");
        // Shows a task count of 0 until refreshTaskCount fills in the real number.
        taskText.setText(Html.fromHtml(String.format("<b>做任务</b>  <small><font color='#ff5000'>%s</font>"
                + "<font color='#b8b8b8'>个任务</font></small>", 0)));
        taskMenu.setOnClickListener(this);
        inviteMenu.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        screensaverButton.setOnClickListener(this);
        maskBitmap = android.graphics.BitmapFactory.decodeStream(this.context.getResources().
                openRawResource(R.drawable(this.context, "ssmm_image_screenshot_mask")));
        teacherText = ((TextView)findView("text_menu_take_teacher"));
        teacherText.setText(Html.fromHtml("<b>收徒弟</b>  <small><font color='#ff5000'>提成无限</font></small>"));
        banner = ((ScrollBannerEntryView)findView("viewflow"));
        banner.setFlowIndicator((CircleFlowIndicator)findView("viewflowindic"));
        loadAvatar();
        // The screensaver shortcut is hidden when this metadata value is present, non-empty and
        // not 0; for example, 1 hides it, while a missing value or 0 keeps it.
        String s = SoftwareData.getMetaData("screensaver_function_switch", this.context);
        if (s != null && !s.equals("") && !s.equals("0")) {
            screensaverButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * Collects avatar URLs from one ranking chosen by i: 0 for exchange, 1 for income and 2 for
     * friends; any other value yields an empty list. Because the result goes through
     * filterImageUrls, at most four URLs come back.
     */
    private List loadToplistImages(int i)
    {
        ArrayList urls;
        urls = new ArrayList();
        if (i == 0)
        {
            Iterator iterator = RankingManager.getInstance(context).getExchangeRankList().iterator();
            while (iterator.hasNext())
            {
                ExchangeRankItem item = (ExchangeRankItem)iterator.next();
                urls.add(item.getAvatarUrl());
            }
        } else if (i == 1)
        {
            Iterator iterator = RankingManager.getInstance(context).getIncomeRankList().iterator();
            while (iterator.hasNext())
            {
                IncomeItem item = (IncomeItem)iterator.next();
                urls.add(item.getAvatarUrl());
            }
        } else if (i == 2)
        {
            Iterator iterator = RankingManager.getInstance(context).getFriendRankList().iterator();
            while (iterator.hasNext())
            {
                FriendItem item = (FriendItem)iterator.next();
                urls.add(item.getAvatarUrl());
            }
        }
        return filterImageUrls(urls);
    }
    
    // Keeps the usable image URLs; with more than four, picks four distinct ones at random.
    private static List filterImageUrls(List list)
    {
        ArrayList candidates;
        ArrayList picked;
        picked = new ArrayList();
        candidates = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) 
        {
            String url = (String)iterator.next();
            // A URL is usable when it is non-blank and either ends in .png or .jpg or contains one
            // of the two avatar host names.
            if (url != null && !"".equals(url.trim()) && (url.endsWith(".png") || url.endsWith(".jpg")
                    || url.contains("wx.qlogo.cn") || url.contains("q.qlogo.cn"))) 
            {
                candidates.add(url);
            }
        }
        int i = candidates.size();
        if (i > 4)
        {
            Random random = new Random();
            // The target is capped by the number of distinct URLs, so duplicates cannot keep the
            // loop below searching forever; example: six candidates holding only two distinct URLs
            // give two picks. With four or fewer candidates, the list is returned as it is,
            // duplicates included.
            int target = Math.min(4, new HashSet(candidates).size());
            do
            {
                String candidate;
                do
                {
                    candidate = (String)candidates.get(random.nextInt(i));
                } while (picked.contains(candidate));
                picked.add(candidate);
            } while (picked.size() != target);
            return picked;
        } else
        {
            return candidates;
        }
    }
    
    /**
     * Counts the tasks to show: the featured task's subtasks, less each type 1 subtask when the
     * user has an Alipay account set and each type 2 subtask when a QQ account is set, plus every
     * entry of the regular task list. Example: three subtasks, one of them type 1 with an Alipay
     * account set, and four regular tasks give 2 + 4 = 6.
     */
    public final void refreshTaskCount()
    {
        int i = 0;
        UserInfo userinfo;
        List tasks;
        TaskInfo taskinfo;
        tasks = TaskControlManager.getInstance(context).getTasks();
        taskinfo = TaskControlManager.getInstance(context).getFeaturedTask();
        userinfo = UserManager.getInstance(context).getUserInfo();
        if (taskinfo != null)
        {
            i = taskinfo.getSubTasks().size();
        }
        if (taskinfo != null)
        {
            List subTasks;
            subTasks = taskinfo.getSubTasks();
            int remaining = i;
            Iterator iterator = subTasks.iterator();
            while (iterator.hasNext()) 
            {
                TaskItem task = (TaskItem)iterator.next();
                // Each subtask's action intent is expected to carry a type string extra, because
                // the value is compared without a null check.
                String type = task.getAction().getIntent().getStringExtra("type");
                if (type.equals("1"))
                {
                    String alipay = userinfo.getAlipayAccount();
                    if (alipay != null && !alipay.equals(""))
                    {
                        remaining--;
                    }
                } else
                if (type.equals("2"))
                {
                    String qq = userinfo.getQqAccount();
                    if (qq != null && !qq.equals(""))
                    {
                        remaining--;
                    }
                }
            }
            i = remaining;
        }
        if (tasks != null)
        {
            i += tasks.size();
        }
        taskText.setText(Html.fromHtml(String.format("<b>做任务</b>  <small><font color='#ff5000'>%s</font>"
                + "<font color='#b8b8b8'>个任务</font></small>", i)));
    }
    
    /**
     * During a cycle, the request is only remembered and replayed when the cycle completes.
     * Otherwise, if the last refreshAll started under five seconds ago, another full refresh
     * starts; past that, the labels are only redrawn from IncomeManager's cached income. Example:
     * a call 3 s after a finished refreshAll runs refreshAll again, while a call 8 s after it only
     * updates the text.
     */
    public final void refreshBalance()
    {
        if (loading)
        {
            pendingRefresh = true;
        } else
        if (        System.currentTimeMillis() - lastRefreshTime < 5000L)
        {
            refreshAll();
        } else
        {
            IncomeInfo incomeinfo = IncomeManager.getInstance(context).getIncome();
            balanceText.setText(incomeinfo.getBalance());
            incomeText.setText(incomeinfo.getTotalIncome());
        }
    }
    
    /**
     * Picks one of three rankings at random; the same index chooses the caption and the list whose
     * avatars appear, and RankingClickListener opens that ranking. With no usable avatar URL, the
     * strip is hidden.
     */
    public final void showToplist()
    {
        String info;
        int iconSize;
        Random random = new Random();
        int index = random.nextInt(3);
        if (index == 0)
        {
            info = "最近完成了兑换！";
        } else
        if (index == 1)
        {
            info = "都赚疯了！";
        } else
        if (index == 2)
        {
            info = "徒弟多的爆棚！";
        } else
        {
            info = "";
        }
        ((TextView)findView("toplist_info")).setText(info);
        List urls = loadToplistImages(index);
        if (urls.size() > 0)
        {
            System.out.println("可以显示榜单动态");
            findView("include_toplist").setVisibility(View.VISIBLE);
            RankingClickListener rankingclicklistener = new RankingClickListener(this, index);
            findView("include_toplist").setOnClickListener(rankingclicklistener);
            LinearLayout linearlayout = (LinearLayout)findView("show_use_images");
            // Clears the icons from a previous call first, since showToplist can run repeatedly.
            linearlayout.removeAllViews();
            StoragePaths storagepaths = new StoragePaths(context);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so icons are 25 dp square with 3 dp gaps; at
            // density 2.0 that is 50 and 6 pixels.
            iconSize = (int)TypedValue.applyDimension(1, (float)25, context.getResources().getDisplayMetrics());
            int margin = (int)TypedValue.applyDimension(1, (float)3, context.getResources().getDisplayMetrics());
            for (Iterator iterator = urls.iterator(); iterator.hasNext();)
            {
                String url = (String)iterator.next();
                ImageView imageview = (ImageView)View.inflate(context,
                        R.layout(context, "ssmm_include_layout_mainactivity_toplist_one_icon"), null);
                ViewGroup.LayoutParams baseParams = new ViewGroup.LayoutParams(iconSize, iconSize);
                android.widget.LinearLayout.LayoutParams itemParams = new android.widget.LinearLayout.
                        LayoutParams(baseParams);
                itemParams.leftMargin = margin;
                linearlayout.addView(imageview, itemParams);
                // Each icon has its own callback, so each image fills its own slot in whatever
                // order the loads finish.
                BitmapBed.getInstance(context).load(url, storagepaths.getUserDir()).bitmap(new ToplistImageCallback(this, imageview));
            }

            return;
        }
        System.out.println("不可以显示榜单动态");
        findView("include_toplist").setVisibility(View.GONE);
    }
    
    /**
     * Requests the avatar through BitmapBed's cache into the user directory, and
     * AvatarImageCallback draws it when it arrives.
     */
    public final void loadAvatar()
    {
        UserInfo userinfo = UserManager.getInstance(context).getUserInfo();
        StoragePaths storagepaths = new StoragePaths(context);
        BitmapBed.getInstance(context).load(userinfo.getAvatarUrl(), storagepaths.getUserDir())
                .bitmap(new AvatarImageCallback(this));
    }
    
    /**
     * Redraws balance and income at once and clears loading. If the cycle started under a second
     * ago, the rest of the completion, including the toast and any pending refresh, runs one
     * second later in RefreshRunnable. Otherwise the same steps run here: notify the callback,
     * toast except on the first load, and replay a deferred refreshAll.
     */
    public final void onRefreshComplete()
    {
        IncomeInfo incomeinfo = IncomeManager.getInstance(context).getIncome();
        balanceText.setText(incomeinfo.getBalance());
        incomeText.setText(incomeinfo.getTotalIncome());
        loading = false;
        if (        System.currentTimeMillis() - lastRefreshTime < 1000L)
        {
            handler.postDelayed(new RefreshRunnable(this), 1000L);
            return;
        }
        refreshCallback.onRefreshFinished();
        loading = false;
        if (!firstLoad)
        {
            Toast.makeText(context, "刷新完成", 0).show();
        }
        firstLoad = false;
        if (pendingRefresh)
        {
            pendingRefresh = false;
            refreshAll();
        }
    }
    
    /**
     * Ends the cycle without updating the labels and shows a failure toast; pendingRefresh stays
     * set and firstLoad is unchanged.
     */
    public final void onRefreshFailed()
    {
        refreshCallback.onRefreshFinished();
        loading = false;
        Toast.makeText(context, "数据获取失败", 0).show();
    }
    
    public final View getRootView()
    {
        return rootView;
    }
    
    /**
     * Starts a refresh cycle: it marks loading, asks AppTaskManager to refresh income, recounts
     * tasks and resets the teacher label. It then stamps the start time that refreshBalance and
     * onRefreshComplete compare against.
     */
    public final void refreshAll()
    {
        loading = true;
        AppTaskManager.getInstance(context).refreshIncome();
        refreshTaskCount();
        teacherText.setText(Html.fromHtml("<b>收徒弟</b>  <small><font color='#ff5000'>提成无限</font></small>"));
        lastRefreshTime = System.currentTimeMillis();
    }
    
    /**
     * Scrolling starts or stops only while the banner is visible.
     */
    public final void startBanner()
    {
        if (banner.getVisibility() == View.VISIBLE)
        {
            banner.startScroll();
        }
    }
    
    public final void stopBanner()
    {
        if (banner.getVisibility() == View.VISIBLE)
        {
            banner.stopScroll();
        }
    }
    
    @Override
    public final void onClick(View view)
    {
        if (view == taskMenu)
        {
            Intent intent = new Intent(context, NewTaskListActivity.class);
            context.startActivity(intent);
        } else
        {
            if (view == inviteMenu)
            {
                Intent intent = new Intent(context, InviteFriendActivity.class);
                context.startActivity(intent);
                return;
            }
            if (view == incomeLayout)
            {
                Intent intent = new Intent(context, IncomeDetailActivity.class);
                context.startActivity(intent);
                return;
            }
            if (view == avatarImage)
            {
                // The avatar tap is handed to the handler's owner as message 2 rather than handled
                // here.
                handler.sendEmptyMessage(2);
                return;
            }
            if (view == screensaverButton)
            {
                // Prepares the current task and its cover image before opening the screensaver; a
                // failing SaverManager.prepare is ignored, so the activity still starts.
                TaskControlManager.getInstance(context).selectCurrentTask();
                TaskControlManager.getInstance(context).loadCoverImage();
                try
                {
                    SaverManager.getInstance(context).prepare();
                } catch (Exception exception)
                {
                }
                Intent intent = new Intent(context, MMScreenSaverActivity.class);
                // NEW_TASK allows starting from a context that is not an activity, and
                // NO_ANIMATION suppresses the transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
                return;
            }
        }
    }
}
