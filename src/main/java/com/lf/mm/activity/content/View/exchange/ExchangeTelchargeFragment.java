/*
 * Shows phone top-up options in a grid, with a phone-number field and a confirm button, and can
 * swap them for a failure view that has a retry hook. onAttach keeps the host activity as a
 * DataRequestListener, and onCreateView builds the views and wires the grid, button and
 * failure-view listeners. setData must run after onCreateView, because it needs the grid. It sorts
 * the options, installs the adapter and shows the form. refreshSureButton then compares the
 * selected option's price with the current balance to set the button's text, colour and the
 * sufficientFunds flag.
 */
package com.lf.mm.activity.content.View.exchange;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.lf.mm.activity.login.editText.ExchangePhoneCheckEditText;
import com.lf.mm.control.exchange.bean.ExchangeOption;
import com.lf.mm.control.exchange.model.ExchangeOptionList;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.R;

import java.util.Collections;
import java.util.List;

import app.view.tools.Toaster;

public final class ExchangeTelchargeFragment extends Fragment
{
    /**
     * Phone number handed in by setData.
     */
    String phoneNumber;
    ExchangeOption selectedOption;
    /**
     * Recomputed by each refreshSureButton call that finds an adapter, so it stays false until
     * setData has run.
     */
    boolean sufficientFunds = false;
    /**
     * The activity this fragment is attached to; the cast in onAttach throws ClassCastException
     * for an activity that does not implement DataRequestListener.
     */
    DataRequestListener hostCallback;
    Toaster loadingHelper;

    LoadingDialog waitDialog;
    private GridView gridView;
    ExchangeOptionAdapter optionAdapter;
    ExchangePhoneCheckEditText phoneEdit;
    Button sureButton;
    RequestFailView failView;
    /**
     * Set to true in onDestroyView and cleared when the view is created again.
     */
    boolean destroyed;
    /**
     * The listener objects are created with the fragment and each gets a reference to it, so they
     * can reach its fields.
     */
    private AdapterView.OnItemClickListener itemClickListener = new OptionItemClickListener(this);

    private View.OnClickListener sureClickListener = new TelchargeSubmitListener(this);

    private DataRefreshable refreshListener = new TelchargeRefreshListener(this);

    /**
     * 根据余额与所选面额刷新确认按钮
     */
    void refreshSureButton()
    {
        // Before setData creates the adapter this does nothing, so an early refresh() call is a
        // no-op.
        if (this.optionAdapter != null)
        {
            int selectOption = this.optionAdapter.getSelectedPosition();
            // Both the balance string and the option price are parsed with Float.valueOf, so a
            // non-numeric string throws NumberFormatException here.
            String moneys = IncomeManager.getInstance(getActivity()).getIncome().getBalance();
            ExchangeOption option = (ExchangeOption)this.optionAdapter.getItem(selectOption);
            this.selectedOption = option;
            // Only a strictly higher price counts as insufficient: price "30" with balance "25.5"
            // gives the not-sufficient text and false, while price "25.5" with balance "25.5"
            // gives the confirm text and true.
            if (Float.valueOf(this.selectedOption.getPrice()).floatValue() > Float.valueOf(moneys).floatValue())
            {
                this.sureButton.setText(getResources().getString(R.string(getActivity(), "ssmm_exchange_notsufficientfunds")));
                this.sureButton.setBackgroundColor(getResources().getColor(R.color(getActivity(), "ssmm_color_text_21")));
                this.sufficientFunds = false;
            }
            else
            {
                this.sureButton.setText(getResources().getString(R.string(getActivity(), "ssmm_exchange_sure")));
                this.sureButton.setBackgroundDrawable(getResources().getDrawable(R.drawable(getActivity(), "ssmm_welcome_btn_bg")));
                this.sufficientFunds = true;
            }
        }
    }

    /**
     * 显示错误界面
     */
    public void showFailView()
    {
        // Hides the form only; the failure view's refresh listener is the route back.
        this.gridView.setVisibility(View.GONE);
        this.phoneEdit.setVisibility(View.GONE);
        this.sureButton.setVisibility(View.GONE);
        this.failView.setVisibility(View.VISIBLE);
    }

    public void setData(String paramString, ExchangeOptionList paramExchangeOptionList)
    {
        this.phoneNumber = paramString;
        List localList = paramExchangeOptionList.getOptions();
        // Collections.sort reorders the list returned by getOptions in place before it becomes the
        // adapter's data.
        Collections.sort(localList, new ExchangeOptionComparator(this));
        this.optionAdapter = new ExchangeOptionAdapter(getActivity(), localList);
        this.gridView.setAdapter(this.optionAdapter);
        // Runs after the adapter is installed, so selectedOption comes from the new adapter's
        // selected position.
        refreshSureButton();
        this.gridView.setVisibility(View.VISIBLE);
        this.phoneEdit.setVisibility(View.VISIBLE);
        this.sureButton.setVisibility(View.VISIBLE);
    }

    public void refresh()
    {
        refreshSureButton();
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
    }

    @Override
    public void onAttach(Activity paramActivity)
    {
        this.hostCallback =  (DataRequestListener)paramActivity;
        super.onAttach(paramActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // Cleared on each view creation, because onDestroyView sets it for the previous view.
        this.destroyed = false;
        this.waitDialog = new LoadingDialog(getActivity(), 
                getActivity().getString(R.string(getActivity(), "exchange_mian_wait_message")), true, false);
        View localView = inflater.inflate(R.layout(getActivity(), "ssmm_layout_exchange_telcharge"), null);
        this.gridView = ((GridView)localView.findViewById(R.id(getActivity(), "exchange_telcharge_grid")));
        // A transparent selector suppresses the grid's default press highlight.
        this.gridView.setSelector(new ColorDrawable(0));
        this.gridView.setOnItemClickListener(itemClickListener);
        this.phoneEdit = ((ExchangePhoneCheckEditText)localView.findViewById(R.id(getActivity(), "exchange_telcharge_phone")));
        this.phoneEdit.setHint(R.string(getActivity(), "ssmm_exchange_typephonenumber"));
        // 19 is Gravity.LEFT (3) combined with Gravity.CENTER_VERTICAL (16).
        this.phoneEdit.setGravity(19);
        this.phoneEdit.setTextSize(16.0F);
        this.sureButton = ((Button)localView.findViewById(R.id(getActivity(), "lexchange_telcharge_sure")));
        this.sureButton.setOnClickListener(sureClickListener);

        this.failView = ((RequestFailView)localView.findViewById(R.id(getActivity(), "exchange_telcharge_fail")));
        // The failure view starts hidden, and only showFailView reveals it.
        this.failView.setVisibility(View.GONE);
        this.failView.a(this.refreshListener);

        this.loadingHelper = new Toaster();
        return localView;
    }

    @Override
    public void onDestroyView()
    {
        // Flag is set before super.onDestroyView so later checks see the view as gone.
        this.destroyed = true;
        super.onDestroyView();
    }
}
