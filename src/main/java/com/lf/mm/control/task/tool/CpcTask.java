/*
 * Fetches CPC ads for this device from an ad server and turns each ad into a TaskInfo holding one
 * TaskItem. start2 rejects a second start while one is running, makes sure adList exists, then
 * asks TaskCenter for the saved task records through CpcInitCallback. requestCpcAds builds a long
 * query of device, network, screen and cell details and starts it on DownloadCenter, with
 * CpcRequestCallback receiving the reply. parseAd sorts each ad by adtype: download ads become
 * type 1 tasks worth 0.2, and redirect ads become type 4 tasks worth 0.1 through buildRedirectAd.
 * Both kinds check the records in tasks2 through findTasks and append to adList, and
 * reportImpression later pings the impression URLs that a redirect task keeps in its item's extra
 * JSON.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.lf.controler.tools.DeviceData;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.info.TaskRecord;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class CpcTask extends AbstractTaskPlatform
{
  /**
   * Task records matched against ad keys by findTasks; start2 sets it to null before each load,
   * and findTasks iterates it without a null check, so it has to be filled before parseAd or
   * buildRedirectAd runs.
   */
  transient List tasks2;
  /**
   * Set by start2 so that a second start is ignored while a load is running; nothing in this class
   * clears it.
   */
  boolean loading;
  /**
   * Tasks built from parsed ads; created on the first start2 and only appended to in this class,
   * so tasks from earlier loads stay in it.
   */
  List adList;

  protected CpcTask()
  {
    super(null);
  }

  /**
   * Turns one ad JSON object into a task according to its adtype, and ignores any other adtype. A
   * download ad is kept only when no record has its package_name as key, and its single item uses
   * landing_url as task id, type and extra. getString throws JSONException for a missing field, so
   * one incomplete ad stops the call before anything is added.
   */
  protected final void parseAd(JSONObject paramJSONObject)
    throws ParseException, JSONException
  {
    String str = paramJSONObject.getString("adtype");
    if ("download".equals(str))
    {
      String str2 = paramJSONObject.getString("title");
      String str1 = paramJSONObject.getString("image");
      JSONObject localJSONObject = new JSONObject();
      String str5 = paramJSONObject.getString("landing_url");
      localJSONObject.put("landing_url", str5);
      paramJSONObject.getString("sub_title");
      localJSONObject.put("impr_url", paramJSONObject.getString("impr_url"));
      localJSONObject.put("click_url", paramJSONObject.getString("click_url"));
      String str3 = paramJSONObject.getString("sub_title");
      String str4 = paramJSONObject.getString("package_name");
      // Any record keyed by this package name drops the ad, however old the record is.
      List localList = findTasks(str4);
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      if ((localList == null) || (localList.size() <= 0))
      {
        TaskInfo localObject = new TaskInfo();
        localObject.setTypeId(1);
        localObject.setProvider(this);
        localObject.setName(str2);
        localObject.setIcon(str1.replace("\\", ""));
        localObject.setTaskId(str5);
        localObject.setTaskInfo(str3);
        localObject.setMoney(0.2F);
        List localObject2 = new ArrayList();
        TaskItem localObject1 = new TaskItem();
        localObject1.setTimeLimit("10");
        localObject1.setLimit(-1);
        localObject1.setExtra(str5);
        localObject1.setButtonText("我要下载");
        localObject1.setSubTitle("下载并试玩3分钟");
        localObject1.setReward("0.2");
        localObject1.setType(str5);
        localObject1.setTitle(str2);
        localObject1.setKey(str4);
        localObject1.setTime(0L);
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        localObject1.setTask(localObject);
        localObject2.add(localObject1);
        localObject.setSubTasks(localObject2);
        this.adList.add(localObject);
      }
    }
    else if ("redirect".equals(str))
    {
      buildRedirectAd(paramJSONObject);
    }
  }

  /**
   * Collects every record in tasks2 whose key equals key, in list order, and returns an empty list
   * rather than null when none match. Download ads pass their package name and redirect ads their
   * landing URL, so both search the same record list.
   */
  private List findTasks(String key) {
    List localArrayList = new ArrayList();
    Iterator localIterator = this.tasks2.iterator();
    while (localIterator.hasNext()) {
      TaskRecord localTaskRecord = (TaskRecord)localIterator.next();
      if (localTaskRecord.getKey().equals(key))
        localArrayList.add(localTaskRecord);
    }
    return localArrayList;
  }

  /**
   * Builds a browse task from a redirect ad. Records for the landing URL hold the ad back only for
   * a day, not for good. The item's extra keeps the landing, impression and click URLs as JSON
   * text, which is the form reportImpression reads back.
   */
  private void buildRedirectAd(JSONObject adConfigJson)
    throws ParseException, JSONException
  {
    // Holds the ad title, which becomes both the task name and the item title.
    String urlOfAd = adConfigJson.getString("title");
    String urlOfSandImage = adConfigJson.getString("image");

    JSONObject jsonOfAd = new JSONObject();
    String adUrl = adConfigJson.getString("landing_url");
    jsonOfAd.put("landing_url", adUrl);
    String subTitle = adConfigJson.getString("sub_title");
    jsonOfAd.put("impr_url", adConfigJson.getString("impr_url"));
    jsonOfAd.put("click_url", adConfigJson.getString("click_url"));

    List allTaskRecord = findTasks(adUrl);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // skip the ad if one of its records is less than a day old
    Iterator localIterator = allTaskRecord.iterator();
    while (localIterator.hasNext()) {
      TaskRecord localTaskRecord = (TaskRecord)localIterator.next();
      // getCreateTime must match yyyy-MM-dd HH:mm:ss, or parse throws ParseException and the ad is
      // lost. Example: a record at 10:00 checked at 09:59 the next day gives 86340000 ms, under
      // the limit, so the ad is skipped; checked at 10:00 it is built again.
      long publishTime = sdf.parse(localTaskRecord.getCreateTime()).getTime();
      long nowTime = PushBean.currentDate(getContext()).getTime();
      if (nowTime - publishTime < 86400000L)
      {
        return;
      }
    }

    TaskInfo task = new TaskInfo();
    task.setTypeId(4);
    task.setProvider(this);
    task.setName(urlOfAd);

    urlOfSandImage = urlOfSandImage.replace("\\", "");
    task.setIcon(urlOfSandImage);
    task.setTaskId(adUrl);
    task.setTaskInfo(subTitle);
    task.setMoney(0.1F);
    List listTaskItems = new ArrayList();
    TaskItem item = new TaskItem();
    item.setTimeLimit("60");
    item.setExtra(jsonOfAd.toString());
    item.setKey(adUrl);
    item.setButtonText("我要浏览");
    item.setSubTitle(subTitle);
    item.setReward("0.1");
    item.setType(adUrl);
    item.setTask(task);
    item.setTitle(urlOfAd);
    item.setTime(10000L);
    item.setPriority(2147483647);
    // When records exist, every one is at least a day old by this point, and the first one's
    // create time becomes the item's publish time.
    if (allTaskRecord != null && allTaskRecord.size() > 0) {
      item.setPublishTime(sdf.parse(((TaskRecord)allTaskRecord.get(0)).getCreateTime()));
    }
    listTaskItems.add(item);

    task.setSubTasks(listTaskItems);
    this.adList.add(task);
  }

  /**
   * Builds a GET URL from device identifiers and device state, then starts a simple download whose
   * result goes to CpcRequestCallback together with the caller's callback. Values are appended as
   * plain text and only appname is URL-encoded, so a null value is sent as the text null.
   */
  void requestCpcAds(Context paramContext, ResultCallback paramCallback)
    throws UnsupportedEncodingException, JSONException
  {
    DownloadTask localDownloadTask = new DownloadTask();
    localDownloadTask.mIsSimple = true;
    // The tag and the id each read the clock separately, so they can differ by a millisecond.
    localDownloadTask.mTag = ("requestCPCJh" + System.currentTimeMillis());
    localDownloadTask.mId = ("requestCPCJh" + System.currentTimeMillis());
    String host = null;
    String pid = null;
    String str = host + "pid=" + pid;
    str = str + "&imei=" + DeviceData.getImei(paramContext);
    WifiInfo localWifiInfo = ((WifiManager)paramContext.getSystemService("wifi")).getConnectionInfo();
    str = str + "&mac=" + localWifiInfo.getMacAddress();
    str = str + "&adid=" + Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
    str = str + "&devicetype=0";
    str = str + "&os=Android";
    str = str + "&osv=" + Build.VERSION.RELEASE;
    str = str + "&density=" + paramContext.getResources().getDisplayMetrics().density;
    // Maps the SIM's MCC+MNC string to an operator name; an unmatched string, such as the empty
    // one reported when no SIM is known, leaves operator null and sends the text null.
    String simOperator = ((TelephonyManager)paramContext.getSystemService("phone")).getSimOperator();
    String operator;
    if ((simOperator.equals("46000")) || (simOperator.equals("46002")))
      operator = "mobile";
    else if (simOperator.equals("46001"))
      operator = "unicom";
    else if (simOperator.equals("46003"))
      operator = "telecom";
    else if (simOperator.equals("46003"))
      operator = "tietong";
    else
      operator = null;
    str = str + "&operator=" + operator;
    // Stays 0 when there is no active network or the type or subtype is unmatched, otherwise 2 for
    // Wi-Fi and 4, 5 or 6 for mobile; for example an HSDPA link, subtype 8, is sent as net=5.
    int netType = 0;
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity"))
        .getActiveNetworkInfo();
    if (localNetworkInfo != null)
    {
      // 1 = wifi, 0 = mobile
      if (localNetworkInfo.getType() == 1)
      {
        netType = 2;
      }
      else if (localNetworkInfo.getType() == 0)
      {
        int subtype = localNetworkInfo.getSubtype();
        // 2G, 3G and LTE subtypes
        if ((subtype == 4) || (subtype == 1) || (subtype == 2))
          netType = 4;
        else if ((subtype == 3) || (subtype == 8) || (subtype == 6) || (subtype == 5) || (subtype == 12))
          netType = 5;
        else if (subtype == 13)
          netType = 6;
      }
    }
    str = str + "&net=" + netType;
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
    // Ad size and device size are both sent as the full display size in pixels.
    str = str + "&adw=" + localDisplayMetrics.widthPixels;
    str = str + "&adh=" + localDisplayMetrics.heightPixels;
    str = str + "&dvw=" + localDisplayMetrics.widthPixels;
    str = str + "&dvh=" + localDisplayMetrics.heightPixels;
    // 2 = landscape
    int orientation = paramContext.getResources().getConfiguration().orientation == 2 ? 1 : 0;
    str = str + "&orientation=" + orientation;
    str = str + "&vendor=" + Build.MANUFACTURER;
    // Spaces are removed from the model because this value is not URL-encoded.
    str = str + "&model=" + Build.MODEL.replace(" ", "");
    String language = paramContext.getResources().getConfiguration().locale.getLanguage();
    str = str + "&lan=" + language;
    // Sent as 1 when an su binary is found by isRooted, otherwise 0.
    str = str + "&brk=" + isRooted();
    PackageManager localPackageManager = paramContext.getPackageManager();
    String appName = paramContext.getApplicationInfo().loadLabel(localPackageManager).toString();
    // Only the app label is URL-encoded as UTF-8, as it may contain spaces or non-ASCII text.
    str = str + "&appname=" + URLEncoder.encode(appName, "UTF-8");
    String packageName = paramContext.getPackageName();
    str = str + "&pkgname=" + packageName;
    str = str + "&batch_cnt=1";
    // The first non-loopback IPv4 address, or an empty string when none is found.
    str = str + "&ip=" + getLocalIp();
    JSONObject cellInfo = new JSONObject();
    TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
    String networkOperator = localTelephonyManager.getNetworkOperator();
    int mcc;
    int mnc;
    // The network operator string is the three-digit MCC followed by the MNC; for example 46001
    // gives mcc 460 and mnc 1. An empty string, meaning no registered network, sends both as 0.
    if (networkOperator.length() > 0)
    {
      mcc = Integer.parseInt(networkOperator.substring(0, 3));
      mnc = Integer.parseInt(networkOperator.substring(3));
    }
    else
    {
      mnc = 0;
      mcc = 0;
    }
    cellInfo.put("mcc", mcc);
    cellInfo.put("mnc", mnc);
    cellInfo.put("ptype", localTelephonyManager.getPhoneType());
    // 2 = CDMA
    if (localTelephonyManager.getPhoneType() == 2)
    {
      // getCellLocation can return null, in which case sid, bid and nid are left out of the JSON.
      CdmaCellLocation localCdmaCellLocation = (CdmaCellLocation)localTelephonyManager.getCellLocation();
      if (localCdmaCellLocation != null)
      {
        int systemId = localCdmaCellLocation.getSystemId();
        int baseStationId = localCdmaCellLocation.getBaseStationId();
        int networkId = localCdmaCellLocation.getNetworkId();
        cellInfo.put("sid", systemId);
        cellInfo.put("bid", baseStationId);
        cellInfo.put("nid", networkId);
      }
    }
    else
    {
      // Every phone type other than CDMA is read as GSM; a null location sends cid and lac as 0.
      GsmCellLocation localGsmCellLocation = (GsmCellLocation)localTelephonyManager.getCellLocation();
      int cid;
      int lac = 0;
      if (localGsmCellLocation != null)
      {
        cid = localGsmCellLocation.getCid();
        lac = localGsmCellLocation.getLac();
        if (Build.VERSION.SDK_INT >= 9)
          localGsmCellLocation.getPsc();
      }
      else
      {
        cid = 0;
      }
      cellInfo.put("cid", cid);
      cellInfo.put("lac", lac);
    }
    // The cell info goes into the query as raw JSON text, not URL-encoded.
    str = str + "&csinfo=" + cellInfo.toString();
    str = str + "&aaid=null";
    str = str + "&isboot=0";
    String appId = null;
    localDownloadTask.mUrl = str + "&appid=" + appId;
    Log.d("CPCTaskTuis", "CPC访问网址-->" + localDownloadTask.mUrl);
    // The reply is handled asynchronously by CpcRequestCallback, which receives this platform, the
    // context and the caller's callback.
    DownloadCenter.getInstance(paramContext).start(localDownloadTask,
        new CpcRequestCallback(this, paramContext, paramCallback));
  }

  /**
   * Reads impr_url from the first sub-task's extra, which must be JSON text as written by
   * buildRedirectAd, and starts one simple GET for each comma-separated URL, each reporting to
   * ImpressionCallback.
   */
  protected final void reportImpression(Context paramContext, TaskInfo paramTask)
    throws JSONException
  {
    Object localObject = (TaskItem)paramTask.getSubTasks().get(0);
    localObject = new JSONObject(((TaskItem)localObject).getExtra());
    localObject = ((JSONObject)localObject).get("impr_url");
    for (String str : ((String)localObject).split(","))
    {
      DownloadTask localDownloadTask = new DownloadTask();
      localDownloadTask.mIsSimple = true;
      // Tag and id come from the clock, so URLs started in the same millisecond share them.
      localDownloadTask.mTag = ("" + System.currentTimeMillis());
      localDownloadTask.mId = ("" + System.currentTimeMillis());
      localDownloadTask.mUrl = str;
      Log.d("CPCTaskTuis", "访问了Impr-->" + localDownloadTask.mUrl);
      DownloadCenter.getInstance(paramContext).start(localDownloadTask, new ImpressionCallback(this));
    }
  }

  @Override
public final int getPriority()
  {
    return 1;
  }

  /**
   * Ignored while a load is running. It clears tasks2 and asks TaskCenter, through the application
   * context, for the saved tasks, and CpcInitCallback goes on with the caller's context and
   * callback.
   */
  @Override
public final void start2(Context paramContext, ResultCallback paramCallback)
  {
    if (this.loading)
      return;
    this.loading = true;
    this.tasks2 = null;
    if (this.adList == null)
    {
      this.adList = new ArrayList();
    }
    TaskCenter.getInstance(paramContext.getApplicationContext()).loadTasks(new CpcInitCallback(this, paramContext, paramCallback));
  }

  @Override
public final void onStageStart(TaskItem task)
  {
  }

  @Override
public final void onStageEnd(TaskItem task)
  {
  }

  /**
   * Always reports the platform as available; no SDK class is checked.
   */
  @Override
public final boolean isInstalled()
  {
    return true;
  }

  @Override
public final String getName()
  {
    return "CPC";
  }

  /**
   * Returns 1 when su exists under /system/bin or /system/xbin, otherwise 0. Because i becomes 1
   * only after both checks succeed, an exception while checking, such as a SecurityException, also
   * yields 0.
   */
  static int isRooted()
  {
    int i = 0;
    try
    {
      boolean bool1 = new File("/system/bin/su").exists();
      boolean bool2 = new File("/system/xbin/su").exists();
      if ((!bool1) && (!bool2))
        return i;
      i = 1;
    }
    catch (Exception localException)
    {
    }
    return i;
  }

  /**
   * Walks the interfaces and their addresses in enumeration order and returns the first
   * non-loopback address whose text is IPv4, passing over IPv6 ones. It returns an empty string
   * when none is found or when listing the interfaces throws SocketException.
   */
  static String getLocalIp()
  {
    try
    {
      Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();
      while (localEnumeration.hasMoreElements())
      {
        NetworkInterface localNetworkInterface = (NetworkInterface)localEnumeration.nextElement();
        Enumeration localEnumeration2 = localNetworkInterface.getInetAddresses();
        while (localEnumeration2.hasMoreElements())
        {
          Object localObject = (InetAddress)localEnumeration2.nextElement();
          if (!((InetAddress)localObject).isLoopbackAddress())
          {
            String str = ((InetAddress)localObject).getHostAddress();
            if (InetAddressUtils.isIPv4Address(str))
              return (String)str;
          }
        }
      }
    }
    catch (SocketException localSocketException)
    {
      Log.e("jdoe", "获取本地ip地址失败");
      localSocketException.printStackTrace();
    }
    return "";
  }

}
