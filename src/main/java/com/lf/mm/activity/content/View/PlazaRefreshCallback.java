/*
 * Refresh callback that, once a refresh finishes, posts a DelayedRefreshTask to the owner's
 * handler 200 ms later.
 */
package com.lf.mm.activity.content.View;

final class PlazaRefreshCallback implements RefreshCallback{
	final PlazaListView owner;
	PlazaRefreshCallback(PlazaListView listView){
		this.owner = listView;
	}
	@Override
	public void onRefreshFinished() {
		owner.handler.postDelayed(new DelayedRefreshTask(this), 200);
	}
}
