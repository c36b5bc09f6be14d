package com.lf.mm.control.task;

import java.util.ArrayList;

/**
 * Collects received messages into progress.messages for the sms content conditions.
 */
final class SmsContentListener implements SmsMonitor.Listener {
  private final TaskProgress progress;

  SmsContentListener(TaskProgress progress) {
    this.progress = progress;
  }

  @Override
  public void onSmsReceived(SmsMessage message) {
    synchronized (this.progress) {
      if (this.progress.messages == null)
        this.progress.messages = new ArrayList();
      this.progress.messages.add(message);
    }
  }
}
