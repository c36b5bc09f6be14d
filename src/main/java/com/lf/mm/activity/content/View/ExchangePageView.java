/*
 * Builds the exchange page: a row of tab buttons, one fragment per tab in a shared container, a
 * balance label and a history button. refreshData requests the exchange list, and
 * ExchangeDataCallback then records the entries, shows the tabs present and calls switchTab.
 * switchTab shows the chosen fragment, hides the others and loads that tab's data once. Per-tab
 * data comes from ExchangeController, except for the store tab, which is filled from the fetched
 * list through ExchangeLoadRunnable. Package-visible fields are shared with these helper classes,
 * and clearViews drops the view references at teardown.
 */
package com.lf.mm.activity.content.View;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.mm.activity.content.View.exchange.AlipayExchangeFragment;
import com.lf.mm.activity.content.View.exchange.ExchangeTelchargeFragment;
import com.lf.mm.activity.content.View.exchange.QqExchangeFragment;
import com.lf.mm.activity.content.View.exchange.StoreExchangeFragment;
import com.lf.mm.activity.content.exchange.ExchangeHistory;
import com.lf.mm.control.shop.ExchangeController;
import com.lf.mm.control.exchange.info.ExchangeEntry;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.R;
import com.fentalix.tool.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ExchangePageView extends ViewBinder
    implements android.view.View.OnClickListener
{
    private TextView valueText;
    Button alipayButton;
    ExchangeTelchargeFragment telchargeFragment;
    StoreExchangeFragment storeFragment;
    /**
     * Maps type keys 3, 5, 6 and 7 to their buttons; ExchangeDataCallback builds it and
     * highlightTab reads it, so it is null until the list has loaded.
     */
    HashMap tabButtons;
    /**
     * pageOffset and pageSize reach loadExchangeList unchanged, so the request always asks for the
     * first page of ten entries.
     */
    private int pageOffset;
    private int pageSize;
    /**
     * Set only after a successful list load; once it is true, refreshData does nothing.
     */
    boolean dataLoaded;
    LinearLayout tabLayout;
    LoadingDialog loadingDialog;
    private View rootView;
    ArrayList exchangeItems;
    private ImageView historyButton;
    Button qqButton;
    QqExchangeFragment qqFragment;
    /**
     * Each of these four flags records that a tab's data has been requested once, so switching
     * back to that tab reuses the fragment's content.
     */
    private boolean alipayLoaded;
    private boolean telchargeLoaded;
    private boolean storeLoaded;
    private boolean qqLoaded;
    Context context;
    RequestFailView failView;
    Button telchargeButton;
    AlipayExchangeFragment alipayFragment;
    /**
     * Created anew by each switchTab and reused by refreshTab, so refreshTab relies on a tab
     * having been switched to first.
     */
    private Handler uiHandler;
    private DataRefreshable refreshListener;
    Button storeButton;
    
    public ExchangePageView(Context context)
    {
        pageOffset = 0;
        pageSize = 10;
        // The fail view calls back through this listener to retry refreshData.
        refreshListener = new ExchangeRefreshListener(this);
        this.context = context;
        // Built once and shown by refreshData and refreshTab; it is dismissed when the list fails
        // to load and when the store tab loads.
        loadingDialog = new LoadingDialog(this.context, this.context.getString(
                R.string(this.context, "exchange_mian_wait_message")), true, false);
        rootView = LayoutInflater.from(this.context).inflate(
                R.layout(this.context, "ssmm_layout_main_exchange"), null);
        bind(rootView, this.context);
        failView = (RequestFailView)findView("exchange_fail");
        // Hidden until a list request fails.
        failView.setVisibility(View.GONE);
        failView.setRefreshListener(refreshListener);
        tabLayout = (LinearLayout)findView("main_exchange_tab_layout");
        telchargeButton = ((Button)findView("main_exchange_telcharge"));
        alipayButton = ((Button)findView("main_exchange_alipay"));
        storeButton = ((Button)findView("main_exchange_store"));
        qqButton = ((Button)findView("main_exchange_QQ"));
        valueText = ((TextView)findView("include_mainactivity_exchange_text_value"));
        historyButton = ((ImageView)findView("include_mainactivity_exchange_image_history"));
        historyButton.setOnClickListener(this);
    }
    
    /**
     * Loads the content for one tab. The store tab needs no request: its items are already in
     * exchangeItems, so the dialog is dismissed and the fragment is filled on the handler's
     * thread. For other keys, the first entry that PushBean.filterTasksByKey returns for the key
     * supplies the id sent to ExchangeController, and TaskCallback receives the reply. The key
     * must therefore match at least one loaded entry.
     */
    private void loadExchangeData(final Handler handler, final String key)
    {
        if ("3".equals(key))
        {
            loadingDialog.dismiss();
            handler.post(new ExchangeLoadRunnable(this));
            return;
        } else
        {
            final ExchangeEntry item = (ExchangeEntry)PushBean.filterTasksByKey(key, exchangeItems).get(0);
            TaskCallback callback = new TaskCallback(this, handler, key, item);
            ExchangeController.getInstance(context).loadExchangeData(item.getId(), callback);
            return;
        }
    }
    
    /**
     * Makes the tab for key visible and loads its data on the first visit. Each branch adds its
     * fragment, tagged with the key, on first use or shows the existing one, then hides the other
     * fragments that exist and commits. Example: the first time 6 is selected, an
     * AlipayExchangeFragment is added and loaded; selecting 5 and then 6 again only shows it. An
     * unrecognised key still restyles the buttons but changes no fragment.
     */
    final void switchTab(String key)
    {
        uiHandler = new Handler();
        highlightTab(key);
        // The context must be a FragmentActivity, because the support fragment manager is taken
        // from it.
        FragmentTransaction fragmenttransaction = ((FragmentActivity)context)
                .getSupportFragmentManager().beginTransaction();
        if ("5".equals(key))
        {
            if (telchargeFragment == null)
            {
                telchargeFragment = new ExchangeTelchargeFragment();
                fragmenttransaction.add(R.id(context, "mainexchange_content"), telchargeFragment, "5");
            } else
            {
                fragmenttransaction.show(telchargeFragment);
            }
            if (alipayFragment != null)
            {
                fragmenttransaction.hide(alipayFragment);
            }
            if (storeFragment != null)
            {
                fragmenttransaction.hide(storeFragment);
            }
            if (qqFragment != null)
            {
                fragmenttransaction.hide(qqFragment);
            }
            fragmenttransaction.commit();
            if (!telchargeLoaded)
            {
                loadExchangeData(uiHandler, "5");
                // The flag is set as soon as the request starts, not when it succeeds, so
                // switching tabs never repeats a load; refreshTab reloads explicitly.
                telchargeLoaded = true;
            }
        } else
        {
            if ("6".equals(key))
            {
                if (alipayFragment == null)
                {
                    alipayFragment = new AlipayExchangeFragment();
                    fragmenttransaction.add(R.id(context, "mainexchange_content"), alipayFragment, "6");
                } else
                {
                    fragmenttransaction.show(alipayFragment);
                }
                if (telchargeFragment != null)
                {
                    fragmenttransaction.hide(telchargeFragment);
                }
                if (storeFragment != null)
                {
                    fragmenttransaction.hide(storeFragment);
                }
                if (qqFragment != null)
                {
                    fragmenttransaction.hide(qqFragment);
                }
                fragmenttransaction.commit();
                if (!alipayLoaded)
                {
                    loadExchangeData(uiHandler, "6");
                    alipayLoaded = true;
                    return;
                }
            } else
            {
                if ("3".equals(key))
                {
                    if (storeFragment == null)
                    {
                        storeFragment = new StoreExchangeFragment();
                        fragmenttransaction.add(R.id(context, "mainexchange_content"), storeFragment, "3");
                    } else
                    {
                        fragmenttransaction.show(storeFragment);
                    }
                    if (telchargeFragment != null)
                    {
                        fragmenttransaction.hide(telchargeFragment);
                    }
                    if (alipayFragment != null)
                    {
                        fragmenttransaction.hide(alipayFragment);
                    }
                    if (qqFragment != null)
                    {
                        fragmenttransaction.hide(qqFragment);
                    }
                    fragmenttransaction.commit();
                    if (!storeLoaded)
                    {
                        loadExchangeData(uiHandler, "3");
                        storeLoaded = true;
                        return;
                    }
                } else
                {
                    if ("7".equals(key))
                    {
                        if (qqFragment == null)
                        {
                            qqFragment = new QqExchangeFragment();
                            fragmenttransaction.add(R.id(context, "mainexchange_content"), qqFragment, "7");
                        } else
                        {
                            fragmenttransaction.show(qqFragment);
                        }
                        if (alipayFragment != null)
                        {
                            fragmenttransaction.hide(alipayFragment);
                        }
                        if (storeFragment != null)
                        {
                            fragmenttransaction.hide(storeFragment);
                        }
                        if (telchargeFragment != null)
                        {
                            fragmenttransaction.hide(telchargeFragment);
                        }
                        fragmenttransaction.commit();
                        if (!qqLoaded)
                        {
                            loadExchangeData(uiHandler, "7");
                            qqLoaded = true;
                            return;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Gives the button for key the focus background and one text color, and every other button a
     * plain background and a second color; only buttons in tabButtons, that is the loaded types,
     * are restyled.
     */
    private void highlightTab(String key)
    {
        int i = context.getResources().getColor(
                R.color(context.getApplicationContext(), "ssmm_color_layout_1"));
        int j = context.getResources().getColor(
                R.color(context.getApplicationContext(), "ssmm_color_text_4"));
        int k = context.getResources().getColor(
                R.color(context.getApplicationContext(), "color_text_21"));
        Iterator iterator = tabButtons.entrySet().iterator();
        while (iterator.hasNext()) 
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            Button button = (Button)entry.getValue();
            if (key.equals(entry.getKey()))
            {
                button.setBackgroundResource(R.drawable(context, "ssmm_tab_focus_ranklist_activity"));
                button.setTextColor(j);
            } else
            {
                button.setBackgroundColor(i);
                button.setTextColor(k);
            }
        }
    }
    
    /**
     * Requests the first page of the exchange list, with ExchangeDataCallback handling the reply,
     * and refreshes the balance at once. Fragments not yet created are skipped there, so on the
     * first load only the balance text changes.
     */
    public final void refreshData()
    {
        if (!dataLoaded)
        {
            loadingDialog.show();
            ExchangeController.getInstance(context).loadExchangeList(
                    pageOffset, pageSize, new ExchangeDataCallback(this));
            refreshBalance();
        }
    }
    
    /**
     * Reloads one tab's data regardless of its loaded flag, showing the dialog while it loads.
     */
    public final void refreshTab(String key)
    {
        loadingDialog.show();
        loadExchangeData(uiHandler, key);
    }
    
    /**
     * Shows or hides the store fragment's root view; both methods do nothing until the store tab
     * has been opened.
     */
    public final void showTeacherView()
    {
        if (storeFragment != null)
        {
            storeFragment.getView().setVisibility(View.VISIBLE);
        }
    }
    
    public final void hideTeacherView()
    {
        if (storeFragment != null)
        {
            storeFragment.getView().setVisibility(View.GONE);
        }
    }
    
    public final View getView()
    {
        return rootView;
    }
    
    /**
     * Asks each created fragment except the store fragment to refresh, then shows the cached
     * balance from IncomeManager.
     */
    public final void refreshBalance()
    {
        if (telchargeFragment != null)
        {
            telchargeFragment.refresh();
        }
        if (alipayFragment != null)
        {
            alipayFragment.refresh();
        }
        if (qqFragment != null)
        {
            qqFragment.refresh();
        }
        String s = IncomeManager.getInstance(context).getIncome().getBalance();
        valueText.setText(s);
    }
    
    /**
     * Drops the references to the context, views, fragments and tab map, so the page cannot be
     * used after this call.
     */
    public final void clearViews()
    {
        context = null;
        rootView = null;
        tabLayout = null;
        telchargeButton = null;
        alipayButton = null;
        storeButton = null;
        qqButton = null;
        telchargeFragment = null;
        alipayFragment = null;
        storeFragment = null;
        qqFragment = null;
        if (tabButtons != null)
        {
            tabButtons.clear();
            tabButtons = null;
        }
        loadingDialog = null;
        failView = null;
        valueText = null;
        historyButton = null;
    }
    
    @Override
    public final void onClick(View v)
    {
        // Each tab button switches to its type key; the history check below is a separate branch,
        // but a view matches at most one of them.
        if (v == alipayButton)
        {
            switchTab("6");
        } else
        if (v == qqButton)
        {
            switchTab("7");
        } else
        if (v == storeButton)
        {
            switchTab("3");
        } else
        if (v == telchargeButton)
        {
            switchTab("5");
        }
        if (v == historyButton)
        {
            Intent intent = new Intent(context, ExchangeHistory.class);
            context.startActivity(intent);
        }
    }
}
