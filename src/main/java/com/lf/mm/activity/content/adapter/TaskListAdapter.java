/*
 * Builds the rows of the task list, reusing recycled rows through a TaskHolder kept in the view
 * tag. A recycled row may still carry the hot badge, hidden labels or click listener of an earlier
 * task, so getView resets the labels and badge on reuse and sets a listener on every path. The
 * task type id then picks the row's behaviour: type 21 checks the user's ids to choose a login or
 * phone-binding listener, 22 and 23 get invitation listeners with bundled icons, 100 opens the
 * screen saver, and any other type opens the task itself with its icon loaded from storage.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.MyImageView;
import com.fentalix.tool.R;

import app.view.tools.Toaster;

import java.util.Iterator;
import java.util.List;

public final class TaskListAdapter extends ArrayAdapter {
    Context context;

    Toaster loader;

    /**
     * Read only for type 21 rows, to decide which click listener the row gets.
     */
    private UserInfo user;

    public TaskListAdapter(Context context, int resource, List tasks,
            Handler handler, UserInfo userInfo) {
        super(context, 0, tasks);
        this.context = context;
        this.user = userInfo;
        this.loader = new Toaster();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TaskHolder holder;
        TaskInfo task = (TaskInfo) getItem(position);
        TaskHolder holder2;
        // A fresh row is inflated and its views are stored in the holder once; later calls only
        // fetch them back through the tag.
        if (convertView == null) {
            holder2 = new TaskHolder(this);
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout(getContext(), "ssmm_item_new_task_list"), null);
            holder2.icon = (MyImageView) convertView.findViewById(R.id(
                    getContext(), "image_task_icon"));
            holder2.sign = (ImageView) convertView.findViewById(R.id(
                    getContext(), "image_task_sign"));
            holder2.name = (TextView) convertView.findViewById(R.id(
                    getContext(), "layout_text_task_name"));
            holder2.income = (TextView) convertView.findViewById(R.id(
                    getContext(), "layout_text_task_income"));
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, -2);
            convertView.setLayoutParams(params);
            convertView.setTag(holder2);
            holder = holder2;
            // Types 21, 22 and 23 show the hot badge; in a fresh row, other types keep the
            // layout's own visibility for it.
            if (task.getTypeId() == 21 || task.getTypeId() == 22
                    || task.getTypeId() == 23) {
                convertView.findViewById(R.id(getContext(), "image_hot"))
                        .setVisibility(View.VISIBLE);
            }
        } else {
            holder = (TaskHolder) convertView.getTag();

            // Labels hidden for an earlier type 5, 21 or 23 task are shown again before this task
            // decides.
            View v = convertView.findViewById(R.id(getContext(),
                    "layout_text_1"));
            v.setVisibility(View.VISIBLE);
            View v2 = convertView.findViewById(R.id(getContext(),
                    "layout_text_2"));
            v2.setVisibility(View.VISIBLE);
            // A recycled row must also hide the badge, since the previous task may have shown it.
            if (task.getTypeId() == 21 || task.getTypeId() == 22
                    || task.getTypeId() == 23) {
                convertView.findViewById(R.id(getContext(), "image_hot"))
                        .setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id(getContext(), "image_hot"))
                        .setVisibility(View.GONE);
            }
        }

        Drawable defaultIcon = getContext().getResources().getDrawable(
                R.drawable(getContext(), "ic_launcher"));
        // The launcher icon is the default for every row; types 21, 22 and 23 replace it below.
        holder.icon.setImageDefault(defaultIcon);

        holder.name.setText(task.getName());
        holder.income.setVisibility(View.VISIBLE);
        // Money is shown in its plain String.valueOf form, e.g. 0.5 shows as "0.5".
        holder.income.setText(new StringBuilder(String.valueOf(task.getMoney()))
                .toString());

        // Types other than 1 and 200 always hide the sign.
        if (task.getTypeId() != 1 && task.getTypeId() != 200) {
            holder.sign.setVisibility(View.GONE);
        } else {
            // the sign follows the first unfinished sub task
            Iterator readUnitIds = task.getSubTasks().iterator();
            // If every sub task is finished, the loop changes nothing and the sign keeps whatever
            // visibility the row already had.
            while (readUnitIds.hasNext()) {
                TaskItem subTask = (TaskItem) readUnitIds.next();
                if (!subTask.isFinished()) {
                    // Sub task types are compared as strings: only "20" and "130" show the sign.
                    if (!"20".equals(subTask.getTypeId())
                            && !"130".equals(subTask.getTypeId())) {
                        holder.sign.setVisibility(View.GONE);
                    } else {
                        holder.sign.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }

        }

        // Type 5 replaces the amount with the no-limit income text and hides both labels.
        if (task.getTypeId() == 5) {
            holder.income.setText("收益无上限");
            View v2 = convertView
                    .findViewById(R.id(getContext(), "layout_text_1"));
            v2.setVisibility(View.GONE);
            View v3 = convertView
                    .findViewById(R.id(getContext(), "layout_text_2"));
            v3.setVisibility(View.GONE);
        }

        if (task.getTypeId() == 21) {
            Drawable defaultIcon2 = getContext()
                    .getResources()
                    .getDrawable(
                            R.drawable(getContext(),
                                    "ssmm_image_home_icon_hongbao"));
            holder.icon.setImageDefault(defaultIcon2);

            String userId = this.user.getUserId();
            String qqOpenId = this.user.getQqOpenId();
            String wxOpenId = this.user.getWxOpenId();

            boolean hasUserId = true;
            // Null and empty both count as missing, for all three ids.
            if (userId == null || userId.equals("")) {
                hasUserId = false;
            }

            boolean hasOpenId = true;
            // An open id in either qqOpenId or wxOpenId is enough.
            if ((qqOpenId == null || qqOpenId.equals(""))
                    && (wxOpenId == null || wxOpenId.equals(""))) {
                hasOpenId = false;
            }

            // A user id without any open id means login; this also hides the income text and both
            // labels. With both ids present, any listener left by another task is cleared.
            if (hasUserId && !hasOpenId) {
                holder.income.setVisibility(View.GONE);
                View v3 = convertView.findViewById(R.id(getContext(),
                        "layout_text_1"));
                v3.setVisibility(View.GONE);
                View v4 = convertView.findViewById(R.id(getContext(),
                        "layout_text_2"));
                v4.setVisibility(View.GONE);
                convertView.setOnClickListener(new LoginClickListener(this));
            } else if (hasOpenId && !hasUserId) {
                convertView
                        .setOnClickListener(new BindPhoneClickListener(this));
            } else if (!hasOpenId && !hasUserId) {
                convertView.setOnClickListener(new LoginBindPhoneClickListener(
                        this));
            } else {
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }

            // The bundled icon is shown as the background with the image bitmap cleared, so no
            // bitmap set earlier covers it.
            holder.icon.setImageBitmap(null);
            holder.icon.setBackgroundResource(R.drawable(context,
                    "ssmm_image_home_icon_hongbao"));
        } else if (task.getTypeId() == 22) {
            Drawable defaultIcon3 = getContext()
                    .getResources()
                    .getDrawable(
                            R.drawable(getContext(),
                                    "ssmm_image_home_icon_student"));
            holder.icon.setImageDefault(defaultIcon3);

            // Type 22 rows always get the invitation code listener, whatever the user's ids.
            convertView.setOnClickListener(new InvitationCodeClickListener(this));

            holder.icon.setImageBitmap(null);
            holder.icon.setBackgroundResource(R.drawable(context,
                    "ssmm_image_home_icon_student"));
        } else if (task.getTypeId() == 23) {
            Drawable defaultIcon4 = getContext()
                    .getResources()
                    .getDrawable(
                            R.drawable(getContext(),
                                    "ssmm_image_home_icon_invite"));
            holder.icon.setImageDefault(defaultIcon4);

            // Type 23 shows the same no-limit text as type 5 and hides both labels.
            holder.income.setText("收益无上限");
            View v5 = convertView.findViewById(R.id(getContext(),
                    "layout_text_1"));
            v5.setVisibility(View.GONE);
            View v6 = convertView.findViewById(R.id(getContext(),
                    "layout_text_2"));
            v6.setVisibility(View.GONE);
            convertView
                    .setOnClickListener(new InviteFriendClickListener(this));

            holder.icon.setImageBitmap(null);
            holder.icon.setBackgroundResource(R.drawable(context,
                    "ssmm_image_home_icon_invite"));
        } else if (task.getTypeId() == 100) {
            // Type 100 gets its own listener but the same stored icon load as ordinary tasks.
            convertView.setOnClickListener(new ScreenSaverClickListener(this));

            StoragePaths i = new StoragePaths(this.context);
            String taskDir = i.getTaskDir(task);
            holder.icon.setImagePath(task.getIcon(), taskDir);
        } else {
            // Every other type opens through TaskClickListener, which is given the task.
            convertView.setOnClickListener(new TaskClickListener(this, task));

            StoragePaths i = new StoragePaths(this.context);
            String taskDir = i.getTaskDir(task);
            holder.icon.setImagePath(task.getIcon(), taskDir);
        }
        return convertView;
    }
}
