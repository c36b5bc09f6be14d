/*
 * Receives incoming SMS broadcasts and turns each PDU into an SmsMessage for a single listener.
 * register and unregister attach and detach it on the application context. Messages reach the
 * listener only between start and unregister, and only when a listener is set. unregister clears
 * started first, so a broadcast already in flight is dropped.
 */
package com.lf.mm.control.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Watches incoming SMS (the SMS_RECEIVED broadcast) for the sms conditions of a TaskProgress and
 * hands each message to its listener once started.
 */
final class SmsMonitor extends BroadcastReceiver {

  interface Listener {
    void onSmsReceived(SmsMessage message);
  }

  private Listener listener;
  private boolean started;

  SmsMonitor(Context context) {
  }

  public void register(Context context) {
    IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
    // Receivers with a lower priority are ordered after this one.
    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
    context.getApplicationContext().registerReceiver(this, filter);
  }

  public void unregister(Context context) {
    this.started = false;
    try {
      // Unregistering a receiver that is not registered throws IllegalArgumentException. That
      // exception is ignored, so unregister can safely be called more than once.
      context.getApplicationContext().unregisterReceiver(this);
    } catch (IllegalArgumentException ignored) {
    }
  }

  public void start() {
    this.started = true;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    if ((!this.started) || (this.listener == null) || (extras == null))
      return;
    Object[] pdus = (Object[]) extras.get("pdus");
    if (pdus == null)
      return;
    // The format extra tells createFromPdu how to parse each PDU, and a PDU that yields null is
    // skipped. A multi-part message therefore arrives as several SmsMessage objects.
    String format = extras.getString("format");
    for (Object pdu : pdus) {
      android.telephony.SmsMessage sms = android.telephony.SmsMessage.createFromPdu((byte[]) pdu, format);
      if (sms != null)
        this.listener.onSmsReceived(new SmsMessage(sms.getOriginatingAddress(), sms.getMessageBody()));
    }
  }
}
