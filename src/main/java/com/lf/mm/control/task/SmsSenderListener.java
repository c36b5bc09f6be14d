/*
 * Appends every received message to progress.messages and creates the list on first use. It locks
 * the progress object itself, so readers that synchronize on the same progress see a consistent
 * list.
 */
package com.lf.mm.control.task;

import java.util.ArrayList;

/**
 * Collects received messages into progress.messages for the sms sender conditions.
 */
class SmsSenderListener implements SmsMonitor.Listener {
  private final TaskProgress progress;

  SmsSenderListener(TaskProgress progress) {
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
