/*
 * Receives the answer to one impression report; the owner argument is not kept.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.callback.HttpCallback;

/**
 * Answer to an impression ping of a CPC ad; nothing depends on it.
 */
final class ImpressionCallback extends HttpCallback
{
  ImpressionCallback(CpcTask owner)
  {
  }
}
