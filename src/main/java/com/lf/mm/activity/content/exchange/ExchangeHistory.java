/*
 * Shows the signed-in user's exchange records in a paged list and lets them contact customer
 * service. loadPage asks ExchangeController for 100 records at a time, and pull-to-refresh reloads
 * the first page. The results reach PageLoadCallback or FirstPageCallback, which post messages to
 * HistoryHandler. HistoryHandler then updates dataList, the adapter, and which of the fail,
 * no-data and contact views is visible. pageNo works as a busy flag shared with the callbacks and
 * LoadMoreListener. alive lets PageLoadCallback drop results that arrive after onDestroy.
 */
package com.lf.mm.activity.content.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.lf.mm.activity.content.adapter.ExchangeHistoryAdapter;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.shop.ExchangeController;
import com.lf.mm.view.tools.AutoListView;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;
import app.view.tools.Toaster;

import java.util.ArrayList;

public class ExchangeHistory extends Activity implements View.OnClickListener
{
  public static final String TAG = "ExchangeHistory";
  LoadingDialog loadingDialog;
  Toaster toastHelper;
  private ImageView backButton;
  AutoListView listView;
  /**
   * Holds every loaded record. The adapter is built on this same list, and HistoryHandler appends
   * to it or clears and refills it in place.
   */
  ArrayList dataList;
  RequestFailView failView;
  View noDataView;
  RelativeLayout contactLayout;
  private View contactButton;
  // -1 while no page request is running
  int pageNo = -1;
  ExchangeHistoryAdapter adapter = null;
  /**
   * Callbacks post here rather than touching views directly, so view updates run on the thread
   * that built the activity.
   */
  Handler handler = new HistoryHandler(this);
  /**
   * Becomes false in onDestroy. PageLoadCallback then ignores any late result.
   */
  boolean alive = true;

  // Requests the page that follows the loaded records, unless a request is already running
  final void loadPage() {
    // A pageNo of 0 set by a pull-to-refresh does not block this. Only a positive value does.
    if (this.pageNo <= 0) {
      if (this.dataList.size() == 0)
        this.pageNo = 1;
      else {
        // The value is the next page number counted from one. For example, 100 records give
        // 99/100+2 = 2, and 150 records give 149/100+2 = 3.
        this.pageNo = ((this.dataList.size() - 1) / 100 + 2);
      }
      // The controller takes a zero-based page index, so pageNo 2 asks for index 1, the records
      // after the first 100.
      ExchangeController.getInstance(this).requestExchangeHistory(this.pageNo - 1, 100, new PageLoadCallback(this));
    }
  }

  public void contactServiceTap(View paramView) {
    Intent localIntent = new Intent(this, ExchangeFeedbackActivity.class);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(localIntent);
  }

  public void onClick(View paramView) {
    if (this.backButton == paramView) {
      finish();
    }
    else if (this.contactButton == paramView) {
      // Falls back to the feedback page when the chat library is missing
      try {
        Class.forName("com.easemob.helpdeskdemo.ui.LoginActivity");
      }
      catch (Exception localException) {
        Intent localIntent2 = new Intent(this, ExchangeFeedbackActivity.class);
        localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent2);
        return;
      }
      // The chat screen gets the user's account, nickname, real name, phone and a description
      // built below.
      Intent localIntent1 = new Intent(this, LoginActivity.class);
      UserInfo localUserInfo = UserManager.getInstance(this).getUserInfo();
      // String.valueOf turns a null field into the text "null", so no extra is ever null.
      String str1 = new StringBuilder(String.valueOf(localUserInfo.getAccount())).toString();
      String str2 = new StringBuilder(String.valueOf(localUserInfo.getNickname())).toString();
      String str3 = new StringBuilder(String.valueOf(localUserInfo.getTrueName())).toString();
      String str4 = new StringBuilder(String.valueOf(localUserInfo.getPhone())).toString();
      String str5 = "";
      try {
        // If the package lookup fails, the version stays empty and the description is still sent.
        str5 = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      }
      catch (android.content.pm.PackageManager.NameNotFoundException localNameNotFoundException) {
        localNameNotFoundException.printStackTrace();
      }
      // The user's description is followed by the device brand in upper case, the app version, the
      // package name and the app name.
      String str6 = new StringBuilder(String.valueOf(localUserInfo.getDescription())).append("  机型:").append(android.os.Build.BRAND.toUpperCase()).append(" 版本: ").append(str5).append(" 包名: ").append(getApplication().getPackageName()).append(" 名称: ").append(getApplication().getResources().getString(R.string(this, "app_name"))).toString();
      localIntent1.putExtra("title", "联系客服");
      localIntent1.putExtra("message_from", str1);
      localIntent1.putExtra("password", "123456");
      localIntent1.putExtra("userId", getResources().getString(R.string(this, "ease_customer_account")));
      localIntent1.putExtra("message_to", "duihuan");
      localIntent1.putExtra("userNickname", str2);
      localIntent1.putExtra("trueName", str3);
      localIntent1.putExtra("phone", str4);
      localIntent1.putExtra("description", str6);
      startActivity(localIntent1);
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout(this, "ssmm_activity_exchange_history"));
    this.loadingDialog = new LoadingDialog(this, "正在获取兑换的记录...", true, true);
    this.toastHelper = new Toaster();
    this.backButton = ((ImageView)findViewById(R.id(this, "exchange_history_image_back")));
    this.backButton.setOnClickListener(this);
    this.listView = ((AutoListView)findViewById(R.id(this, "exchange_history_list")));
    // Only pull-to-refresh is enabled. Further pages come from loadPage calls, such as the fail
    // view's retry.
    this.listView.setLoadMoreEnabled(false);
    this.listView.setOnRefreshListener(new LoadMoreListener(this));
    this.noDataView = findViewById(R.id(this, "ssmm_exchange_history_layout_nodata"));
    this.failView = ((RequestFailView)findViewById(R.id(this, "ssmm_exchange_history_layout_fail")));
    this.failView.setRefreshable(new RefreshListener(this));
    this.contactLayout = ((RelativeLayout)findViewById(R.id(this, "ssmm_exchange_history_conntact_layout")));
    this.contactButton = findViewById(R.id(this, "ssmm_exchange_history_conntact"));
    this.contactButton.setOnClickListener(this);
    // HistoryHandler hides this dialog when any page result (1, 0 or 3) arrives.
    this.loadingDialog.showLoading();
    // The list must exist before the adapter is built, because the adapter shares it.
    this.dataList = new ArrayList();
    this.adapter = new ExchangeHistoryAdapter(this, 0, this.dataList);
    this.listView.setAdapter(this.adapter);
    loadPage();
  }

  protected void onDestroy()
  {
    this.alive = false;
    super.onDestroy();
  }

  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    if (!this.loadingDialog.isLoading()) {
      // A visibility of 0 means VISIBLE. After an error or an empty result, returning to the
      // screen retries the load. This is skipped while the dialog from onCreate is still loading.
      if ((this.failView.getVisibility() == 0) || (this.noDataView.getVisibility() == 0)) {
        this.loadingDialog.showLoading();
        loadPage();
      }
    }
  }
}
