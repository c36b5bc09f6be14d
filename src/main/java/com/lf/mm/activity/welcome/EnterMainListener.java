/*
 * Click handler for the last guide page. It starts MainActivity from the given context, then
 * finishes the activity held by the adapter's gallery, whose context must therefore be an
 * Activity.
 */
package com.lf.mm.activity.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.MainActivity;

final class EnterMainListener implements View.OnClickListener {
	private final Context context;
	private GuideAdapter adapter;

	EnterMainListener(GuideAdapter adapter,Context context) {
		this.adapter=adapter;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
		((Activity)adapter.gallery.context).finish();

	}

}
