/*
 * Adds nothing to SmsSenderListener; only the type differs, so both kinds of condition fill the
 * same message list.
 */
package com.lf.mm.control.task;

/**
 * Collects received messages into progress.messages for the sms content conditions, as SmsSenderListener does for the sender ones.
 */
final class SmsContentListener extends SmsSenderListener {

  SmsContentListener(TaskProgress progress) {
    super(progress);
  }
}
