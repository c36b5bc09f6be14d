/*
 * Stores a root view and a context so subclasses can find child views by name. findView passes the
 * stored context and the name to R.id, so bind must run first.
 */
package com.fentalix.tool;

import android.content.Context;
import android.view.View;

public abstract class ViewBinder {

	private View rootView;
	private Context context;

	/**
	 * 绑定布局的顶层view和用于查找资源id的context
	 * 
	 * @param rootView
	 *            布局的顶层view
	 */
	public final void bind(View rootView, Context context) {
		this.rootView = rootView;
		this.context = context;
	}

	public final View findView(String viewname) {
		return rootView.findViewById(R.id(context, viewname));
	}

}
