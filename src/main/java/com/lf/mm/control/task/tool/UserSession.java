/*
 * Holds the current user id, session key and device id in one lazily created instance shared
 * through getInstance; the values stay null until set and live only in memory.
 */
package com.lf.mm.control.task.tool;

public final class UserSession
{
  private static UserSession me;
  private String userId;
  private String sessionKey;
  private String deviceId;

  private UserSession()
  {
  }

  public static UserSession getInstance()
  {
    // The instance is created on the first call and the same one is returned afterwards.
    if (me == null)
      me = new UserSession();
    return me;
  }

  public final void setUserId(String uid)
  {
    this.userId = uid;
  }

  public final String getUserId()
  {
    return this.userId;
  }

  public final void setSessionKey(String sessionKey)
  {
    this.sessionKey = sessionKey;
  }

  public final String getSessionKey()
  {
    return this.sessionKey;
  }

  public final void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
  }

  public final String getDeviceId()
  {
    return this.deviceId;
  }
}
