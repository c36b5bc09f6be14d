/*
 * Runnable posted by PlazaRefreshCallback; when run, it calls a() on the owning PlazaListView's
 * list view.
 */
package com.lf.mm.activity.content.View;

final class DelayedRefreshTask implements Runnable{
	private PlazaRefreshCallback callback;
	
	DelayedRefreshTask(PlazaRefreshCallback callback){
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.owner.listView.a();
	}
}
