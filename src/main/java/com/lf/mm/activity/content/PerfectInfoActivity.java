/*
 * Lets the user edit their profile (nickname, sex, birthday, avatar and an optional inviter code)
 * and submit it. onCreate finds the views, pre-fills them from the UserInfo held by UserManager
 * and registers this activity as their click listener, while the stored avatar loads
 * asynchronously through BitmapBed into a PerfectInfoBitmapCallback. Clicks switch the shared male
 * flag and the paired on/off images, open the head-image picker with a PerfectInfoAvatarCallback,
 * or toggle the invite-code row. Submit copies the form into the UserInfo and hands it, with
 * headBitmap and the invite code, to UserManager.updateUserInfo, whose outcome goes to a
 * PerfectInfoSubmitListener.
 */
package com.lf.mm.activity.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.tools.Toaster;
import com.lf.mm.activity.login.editText.NameCheckEditText;
import com.lf.mm.activity.login.editText.NumberEditText;
import com.lf.mm.activity.tools.ShotShareHelper;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.storage.StoragePaths;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.wheel.view.TimePickerView;
import com.fentalix.tool.QuickActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

public class PerfectInfoActivity extends QuickActivity implements View.OnClickListener {

    Context context;
    ImageView userHeadView;
    private TextView userNameText,manLabel,womanLabel,codeLabel;
    private ImageView manCheck,womanCheck,codeCheck;
    private NameCheckEditText usernameEdit;
    private NumberEditText inviteCodeEdit;
    private RelativeLayout inviteCodeLayout;
    private Button submitButton;
    private TimePickerView birthdayPicker;
    private ImageView backButton;
    /**
     * Current sex choice, kept in step with the man/woman images; true is written back as sex 0
     * and false as 1.
     */
    private boolean male = false;
    
    Toaster helper;
    /**
     * Package-private, like the other unprefixed fields, so classes in this package can reach them
     * through the activity reference they receive.
     */
    Bitmap maskBitmap;
    /**
     * Nothing in this class assigns it, so it is null at submit unless code outside this class has
     * set it.
     */
    Bitmap headBitmap;
    
    LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout(this, "ssmm_activity_perfect_info"));
        context = this;
        helper = new Toaster();
        userHeadView = (ImageView)this.$("image_user_head");
        userNameText = (TextView)this.$("image_user_text");
        manCheck = (ImageView)this.$("image_check_man");
        womanCheck = (ImageView)this.$("image_check_woman");
        codeCheck = (ImageView)this.$("image_check_code");
        manLabel = (TextView)this.$("text_check_man");
        womanLabel = (TextView)this.$("text_check_woman");
        codeLabel = (TextView)this.$("text_check_code");
        usernameEdit = (NameCheckEditText)this.$("edittext_username_code");
        inviteCodeEdit = (NumberEditText)this.$("edittext_invitation_code");
        inviteCodeLayout = (RelativeLayout)this.$("layout_invitation_code");
        submitButton = (Button)this.$("layout_btn_sure");
        birthdayPicker = (TimePickerView)this.$("time_pick_view");
        backButton = (ImageView)this.$("image_head_back");
        
        TextView titleText = (TextView)this.$("text_head_title");
        titleText.setText("完善资料");
        
        // When the extra is true, both the invite-code title and its input row are hidden; a
        // missing extra counts as false.
        if(this.getIntent().getBooleanExtra("fromMySlef", false)){
        	this.$("perfect_info_layout_code_title").setVisibility(View.GONE);
        	this.inviteCodeLayout.setVisibility(View.GONE);
        }
        this.inviteCodeEdit.setHint("填写邀请人的邀请码");

        // Built once and reused, so a submit only needs to call show().
        loadingDialog = new LoadingDialog(PerfectInfoActivity.this, "正在提交", true, true);
        maskBitmap = BitmapFactory.decodeStream(this.context.getResources()
        		.openRawResource(R.drawable(this.context, "ssmm_image_screenshot_mask")));

        UserInfo userInfo = UserManager.getInstance(this.context).getUserInfo();
        // An empty or null nickname leaves the edit text with its layout default instead of
        // overwriting it.
        if (userInfo.getNickname() != null&&!userInfo.getNickname().equals("")) {
            this.usernameEdit.setText(userInfo.getNickname());
        } 
        
        // Sex 0 selects man; any other value, not just 1, selects woman.
        if (userInfo.getSex() == 0) {
        	manCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_on")));
        	womanCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_off")));
        	male = true;
        }
        else {
        	womanCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_on")));
        	manCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_off")));
        	male = false;
        }
        
        // keep only the date part, dropping any time after the space
        String birday = userInfo.getBirthday();
        // Example: "2000-05-03 00:00:00" has its first space at index 10, so the substring becomes
        // "2000-05-03".
        int tt = birday.indexOf(" ");
        if(-1 != tt){
        	birday = birday.substring(0, tt);
        }
        if(birday == null || birday.equals("")){
        	// Fallback used when no date text remains, giving the picker 1996, 1, 1.
        	birday = "1996-1-1";
        }
        // Expects year-month-day with hyphens; "2000-05-03" splits into 2000, 5 and 3, and
        // parseInt drops the leading zero.
        String date[] = birday.split("-");
        this.birthdayPicker.setDate(Integer.parseInt(date[0]),
        		Integer.parseInt(date[1]), Integer.parseInt(date[2]));

        StoragePaths sp = new StoragePaths(this.context);
        BitmapBed.getInstance(this.context)
            .load(userInfo.getHeadUrl(), sp.getUserDir())
            .bitmap(new PerfectInfoBitmapCallback(this));

        this.userHeadView.setOnClickListener(this);
        this.userNameText.setOnClickListener(this);
        this.manCheck.setOnClickListener(this);
        this.womanCheck.setOnClickListener(this);
        this.codeCheck.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	
        // Tapping either the avatar or the name text starts the same avatar picker.
        if (v == this.userHeadView || v == this.userNameText) {
            ShotShareHelper.getInstance(this.context)
                .selectHeadImage(new PerfectInfoAvatarCallback(this));
        }
        else if (v == this.manCheck || v == this.manLabel) {
        	this.manCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_on")));
        	this.womanCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_off")));
        	male = true;
        } else if (v == this.womanCheck || v == this.womanLabel) {
        	this.womanCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_on")));
        	this.manCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_off")));
        	male = false;
        } else if (v == this.codeCheck || v == this.codeLabel) {
        	// Hiding the row shows the "on" image and showing it shows the "off" image, so the
        	// check image reads as on while the code row is hidden.
        	if(this.inviteCodeLayout.getVisibility() == View.VISIBLE){
        		this.inviteCodeLayout.setVisibility(View.GONE);
        		this.codeCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_on")));
        	}else{
        		this.inviteCodeLayout.setVisibility(View.VISIBLE);
        		this.codeCheck.setImageDrawable(this.getResources().getDrawable(R.drawable(this.context, "ssmm_image_choose_off")));
        	}
        	
        }else if (v == this.backButton ) {
            this.finish();
        }else if (v == this.submitButton ) {
            // Shown before the request starts so the user sees progress while the update runs.
            loadingDialog.show();
            
            // Edits the same UserInfo object that UserManager returns, then passes it back to be
            // updated.
            UserInfo userInfo = UserManager.getInstance(this.context).getUserInfo();
            userInfo.setNickname(this.usernameEdit.getEditableText().toString());
            // Inverse of the mapping in onCreate: man becomes 0, woman 1.
            userInfo.setSex(male ? 0 : 1);
            userInfo.setBirthday(this.birthdayPicker.getDate());
            
            UserManager.getInstance(this.context).updateUserInfo(userInfo, headBitmap,
                    inviteCodeEdit.getText().toString(),new PerfectInfoSubmitListener(this));
        }
    }

    
    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown; the field is package-private, so code in this
        // package holding the activity can check whether the screen still exists.
        this.alive = false;
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Umeng analytics needs onPause and onResume paired with the activity lifecycle to measure
    	// session time.
    	MobclickAgent.onPause(this);
    }
    
    @Override
	protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
    
    boolean alive = true;

}
