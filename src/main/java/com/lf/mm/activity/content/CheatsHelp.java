/*
 * Help list screen. onCreate loads entries with PushBean.loadHelpItems and shows them in a
 * ListView through a HelpAdapter. Tapping an entry starts WebActivity with that entry's title and
 * URL in the extras "title" and "showUri". The back image finishes the activity, and onPause and
 * onResume report the session to MobclickAgent.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lf.mm.activity.content.help.HelpAdapter;
import com.lf.mm.activity.content.help.RuleInfo;
import com.lf.mm.control.money.PushBean;
import com.lf.view.tools.activity.WebActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CheatsHelp extends Activity implements View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener {

	private ImageView backButton;
	private ListView helpList;
	/**
	 * The same list given to the adapter, so a clicked position maps back to the RuleInfo shown in
	 * that row.
	 */
	private List helpItems;

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "ssmm_activity_cheats"));
		backButton = (ImageView) findViewById(R.id(this,
				"exchange_cheats_image_back"));
		backButton.setOnClickListener(this);
		helpList = (ListView) findViewById(R.id(this,
				"exchange_cheats_list_help"));
		helpList.setOnItemClickListener(this);
		helpItems = PushBean.loadHelpItems(this);
		HelpAdapter helpAdapter = new HelpAdapter(this, 0, helpItems);
		helpList.setAdapter(helpAdapter);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position indexes helpItems directly; for example, tapping the third row opens
		// helpItems.get(2).
		bundle.putString("title", ((RuleInfo) helpItems.get(position)).getTitle());
		bundle.putString("showUri", ((RuleInfo) helpItems.get(position)).getUrl());
		intent.putExtras(bundle);
		intent.setClass(this, WebActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
