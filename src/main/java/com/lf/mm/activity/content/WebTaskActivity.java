/*
 * Web page activity for a task. While it is open, a background thread broadcasts
 * BROADCAST_ACTIVITY about once a second. When it is paused, it sends BROADCAST_FINISHED. Both
 * broadcasts carry the package name under TAG and the intent's showUri extra under ID. onPause
 * also interrupts the thread and finishes the activity, so the page never stays open in the
 * background.
 */
package com.lf.mm.activity.content;

import android.content.Intent;
import android.os.Bundle;

import com.lf.view.tools.activity.WebActivity;

public class WebTaskActivity extends WebActivity
{

	
	/**
	 * Tag标识
	 */
	public static final String TAG = "tag";
	/**
	 * ID标识
	 */
	public static final String ID = "id";
	/**
	 * 活动打开广播
	 */
	public static final String BROADCAST_ACTIVITY = "COM.LF.MM.CONTROL.TASK.TOOL_WEBTASKACTIVITY_BROADCAST_ACTIVITY";
	
	/**
	 * 活动关闭广播
	 */
	public static final String BROADCAST_FINISHED = "COM.LF.MM.CONTROL.TASK.TOOL_WEBTASKACTIVITY_BROADCAST_FINISHED";
	
	
	/**
	 * WebTaskBroadcastRunnable polls this thread's interrupt flag to know when to stop.
	 */
	Thread broadcastThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The runnable is built here, and its constructor reads showUri from this activity's
		// intent.
		broadcastThread = new Thread(new WebTaskBroadcastRunnable(WebTaskActivity.this));
		broadcastThread.start();
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		String _showUri = this.getIntent().getStringExtra("showUri");
		
		Intent _intent = new Intent(BROADCAST_FINISHED);
		_intent.putExtra(TAG, this.getPackageName());
		_intent.putExtra(ID, _showUri);
		
		this.getApplicationContext().sendBroadcast(_intent);
		
		// The interrupt stops the repeating BROADCAST_ACTIVITY loop once the finished broadcast
		// has been sent.
		broadcastThread.interrupt();
		
		// Finishing on every pause means that any switch away, even a brief one, ends the task
		// page.
		finish();
	}

}
