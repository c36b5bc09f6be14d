/*
 * Sign-in screen that starts QQ or WeChat OAuth through Umeng's UMShareAPI, gated by an agreement
 * checkbox. onCreate wires the click targets, initialises ShareManager and the Umeng API, reads
 * the QQ app id from manifest meta-data to create the Tencent instance, and builds a
 * LoginResultListener. A login tap proceeds only while the box is checked and the chosen app is
 * installed, and the OAuth result comes back through onActivityResult, which forwards it to
 * shareApi.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.share.ShareManager;
import com.lf.mm.view.tools.LoadingDialog;
import com.fentalix.tool.R;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQWXLoginActivity extends Activity implements View.OnClickListener{
    
    private View qqLoginView,weixinLoginView;
    private ImageView closeButton;
    private ImageView checkBox;
    /**
     * Agreement state; set to true in onCreate and flipped by each tap on the checkbox image.
     */
    private boolean checked;
    
	@Override
	public void finish() {
		super.finish();
		// No enter animation for the screen behind, and this one leaves with the slide-down close
		// animation.
		this.overridePendingTransition(0,R.anim(this, "activity_close_down"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Umeng's OAuth flow returns from the QQ or WeChat app through here; shareApi is only set
		// in onCreate, so this relies on onCreate having run first.
		this.shareApi.onActivityResult(requestCode, resultCode, data);  
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout(this, "activity_login_tenxu"));
		
		this.qqLoginView = this.findViewById(R.id(this, "login_tenxun_linear_qq"));
        this.qqLoginView.setOnClickListener(this);
        this.weixinLoginView = this.findViewById(R.id(this, "login_tenxun_linear_weixin"));
        this.weixinLoginView.setOnClickListener(this);
        this.closeButton = (ImageView)this.findViewById(R.id(this, "login_tenxun_image_close"));
        this.closeButton.setOnClickListener(this);
        
        ShareManager.init(this);
        shareApi = UMShareAPI.get(this);
        
        this.checkBox = (ImageView)this.findViewById(R.id(this, "login_tenxun_check"));
        this.checkBox.setOnClickListener(this);
        this.checked = true;
        // Image _0 stands for checked and _1 for unchecked, matching the toggle in onClick.
        this.checkBox.setBackgroundDrawable(this.getResources().getDrawable(R.drawable(this, "ssmm_image_qqwx_user_0")));
        // QQ app id is read from the manifest meta-data
        String qqAppId = null;
        try {
			// The meta-data value is read as an int and turned into a string for the Tencent SDK.
			qqAppId = String.valueOf(this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("qqappid"));
		} catch (PackageManager.NameNotFoundException e) {
			// On a failed package lookup only the stack trace is printed, and qqAppId stays null
			// when passed to createInstance.
			e.printStackTrace();
		}
        Tencent.createInstance(qqAppId, this.getApplicationContext());
        
        authHelper = new LoginResultListener(this);
	}
	
    /**
     * Built during field initialisation, before onCreate, and shared by both the QQ and WeChat
     * OAuth calls.
     */
    private UMAuthListener authListener = new QQWXAuthListener(this);
    LoadingDialog loadingDialog;

    @Override
	public void onClick(View v) {
        if(v == this.qqLoginView){
            // If the box is unchecked or QQ is not installed, the tap does nothing and gives no
            // feedback.
            if(this.checked && shareApi.isInstall(this, SHARE_MEDIA.QQ)){
            	
            	SHARE_MEDIA platform = SHARE_MEDIA.QQ ;
                shareApi.doOauthVerify(this, platform, authListener);
                
            }
        }else if(v == this.weixinLoginView){
            if(this.checked && shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)){
                
            	SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN ;
                shareApi.doOauthVerify(this, platform, authListener);
            }
        }else if(this.closeButton == v){
            this.finish();
        }else if(this.checkBox == v){
            // Toggles the flag and swaps the background so the image always reflects the current
            // state.
            if(this.checked){
                this.checked = false;
                this.checkBox.setBackgroundDrawable(this.getResources().getDrawable(R.drawable(this, "ssmm_image_qqwx_user_1")));
            }else{
                this.checked = true;
                this.checkBox.setBackgroundDrawable(this.getResources().getDrawable(R.drawable(this, "ssmm_image_qqwx_user_0")));
            }
        }
		
	}
	
    UMShareAPI shareApi = null;
    ResultCallback authHelper;
    
	/**
	 * Per-platform auth listeners created with the activity at construction.
	 */
	UMAuthListener qqAuthListener = new QQLoginAuthListener(this);
	UMAuthListener weixinAuthListener = new WXLoginAuthListener(this);

   
}
