/*
 * Opens the ranking list screen for the ranking that the home page's toplist strip shows, and
 * records an analytics event for the opening.
 */
package com.lf.mm.activity.content.View;

import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.RankingListActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

final class RankingClickListener implements android.view.View.OnClickListener
{
    private final int showType;
    private MainPageView pageHost;
    
    RankingClickListener(MainPageView mainpageview, int i)
    {
        pageHost = mainpageview;
        showType = i;
    }
    
    @Override
    public final void onClick(View view)
    {
        // showType 1 and 2 pass through as the show_type extra, while 0 and any other value send
        // 0; example: a strip built with index 2 opens the screen with show_type 2.
        int i = 0;
        Intent intent = new Intent(pageHost.context, RankingListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (showType != 0)
        {
            if (showType == 1)
            {
                i = 1;
            } else
            if (showType == 2)
            {
                i = 2;
            }
        }
        intent.putExtra("show_type", i);
        pageHost.context.startActivity(intent);
        MobclickAgent.onEvent(pageHost.context, pageHost.context.getResources().getString(
                R.string(pageHost.context, "open_ranklist")));
    }
}
