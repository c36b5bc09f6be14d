/*
 * A mutable holder whose two fields are assigned directly; the constructor sets neither of them.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * The last praise started: its task and when the market was opened.
 */
final class PraiseRecord {
  TaskItem task;
  long startTime;

  PraiseRecord(MarketTask owner) {
  }
}
