/*
 * An immutable pair of a received message's originating address and body, built by SmsMonitor from
 * each platform message.
 */
package com.lf.mm.control.task;

/**
 * One received SMS.
 */
final class SmsMessage {
  private final String sender;
  private final String body;

  SmsMessage(String sender, String body) {
    this.sender = sender;
    this.body = body;
  }

  public String getBody() {
    return this.body;
  }

  public String getSender() {
    return this.sender;
  }
}
