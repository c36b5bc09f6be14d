/*
 * Holds the download and sign-in prompt texts for one platform. Both constructors start from
 * built-in texts. The JSON constructor replaces a text only when its key is present, so a partial
 * object keeps the built-in values for the missing keys.
 */
package com.lf.mm.control.task.tool;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskMessage
{
  private String downloadTitle;
  private String downloadContent;
  private String signTitle;

  public TaskMessage(TaskConfig config)
  {
    this.downloadTitle = "我要试玩";
    this.downloadContent = "进入软件试玩1分钟";
    this.signTitle = "我爱签到";
  }

  public TaskMessage(TaskConfig config, JSONObject json)
    throws JSONException
  {
    this.downloadTitle = "我要试玩";
    this.downloadContent = "进入软件试玩1分钟";
    this.signTitle = "我爱签到";
    if (json.has("down_title"))
      this.downloadTitle = json.getString("down_title");
    if (json.has("down_content"))
      this.downloadContent = json.getString("down_content");
    if (json.has("sign_title"))
      this.signTitle = json.getString("sign_title");
    if (json.has("sign_content"))
      json.getString("sign_content");
  }

  public final String getDownloadTitle()
  {
    return this.downloadTitle;
  }

  public final String getDownloadContent()
  {
    return this.downloadContent;
  }

  public final String getSignTitle()
  {
    return this.signTitle;
  }
}
