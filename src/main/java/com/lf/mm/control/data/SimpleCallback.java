/*
 * One no-argument hook; LocationLoader calls it once per registration.
 */
package com.lf.mm.control.data;

/**
 * 描述：一次加载结束（成功或失败）的回调
 */
public abstract class SimpleCallback {

	public abstract void onComplete();
}
