/*
 * Handles the reply to the exchange-list request that ExchangePageView.refreshData starts. On
 * failure it hides the tabs and shows the retry view. On success it stores the entries on the
 * page, maps each recognised entry type to its tab button, and shows and wires those buttons. It
 * then opens one tab and marks the page loaded, so later refreshData calls skip the request.
 */
package com.lf.mm.activity.content.View;

import android.view.View;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.exchange.info.ExchangeEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class ExchangeDataCallback implements ResultCallback
{
    
    private ExchangePageView owner;
    
    ExchangeDataCallback(ExchangePageView exchangepageview)
    {
        owner = exchangepageview;
    }
    
    @Override
    public final void onError(int i, String s)
    {
        // Dismisses the dialog that refreshData showed; dataLoaded stays false, so the fail view's
        // refresh can request the list again.
        owner.loadingDialog.dismiss();
        owner.failView.setVisibility(View.VISIBLE);
        owner.tabLayout.setVisibility(View.GONE);
    }
    
    @Override
    public final void onSuccess(Object obj)
    {
        String firstKey = null;
        List list = (List)obj;
        owner.failView.setVisibility(View.GONE);
        owner.tabLayout.setVisibility(View.VISIBLE);
        // The cast requires the controller to deliver an ArrayList; ExchangeLoadRunnable and
        // ExchangePageView.loadExchangeData later read this list.
        owner.exchangeItems = (ArrayList)list;
        owner.tabButtons = new HashMap();
        // Only types 5, 6, 3 and 7 get a tab; other types are skipped, and repeated types collapse
        // into one map key.
        for (Iterator itemIterator = list.iterator(); itemIterator.hasNext();)
        {
            String type = ((ExchangeEntry)itemIterator.next()).getType();
            if ("5".equals(type))
            {
                owner.tabButtons.put("5", owner.telchargeButton);
            } else
            if ("6".equals(type))
            {
                owner.tabButtons.put("6", owner.alipayButton);
            } else
            if ("3".equals(type))
            {
                owner.tabButtons.put("3", owner.storeButton);
            } else
            if ("7".equals(type))
            {
                owner.tabButtons.put("7", owner.qqButton);
            }
        }

        Iterator iterator = owner.tabButtons.entrySet().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            // The opening tab is the first key yielded by HashMap iteration, not the first entry
            // of the list; in the standard HashMap these one-character keys fall in buckets 3, 5,
            // 6 and 7, so the store tab opens first whenever a type 3 entry exists.
            if (firstKey == null)
            {
                firstKey = (String)entry.getKey();
            }
            if (((String)entry.getKey()).equals("5"))
            {
                owner.telchargeButton.setOnClickListener(owner);
                owner.telchargeButton.setVisibility(View.VISIBLE);
            } else
            if (((String)entry.getKey()).equals("6"))
            {
                owner.alipayButton.setOnClickListener(owner);
                owner.alipayButton.setVisibility(View.VISIBLE);
            } else
            if (((String)entry.getKey()).equals("3"))
            {
                owner.storeButton.setOnClickListener(owner);
                owner.storeButton.setVisibility(View.VISIBLE);
            } else
            if (((String)entry.getKey()).equals("7"))
            {
                owner.qqButton.setOnClickListener(owner);
                owner.qqButton.setVisibility(View.VISIBLE);
            }
        } while (true);
        owner.switchTab(firstKey);
        owner.dataLoaded = true;
    }

}
