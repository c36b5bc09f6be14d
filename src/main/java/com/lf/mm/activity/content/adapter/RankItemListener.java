/*
 * Callback for a tapped ranking row; it receives the page view and that row's data item.
 */
package com.lf.mm.activity.content.adapter;

import android.view.View;

public interface RankItemListener {
    void onItemSelected(View view, Object obj);
}
