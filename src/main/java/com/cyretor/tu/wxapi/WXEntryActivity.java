/*
 * Empty activity that takes all its behavior from Umeng's WXCallbackActivity.
 */
package com.cyretor.tu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity  extends WXCallbackActivity {}
