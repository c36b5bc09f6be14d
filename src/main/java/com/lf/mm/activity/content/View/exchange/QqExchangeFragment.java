/*
 * Fragment for exchanging balance to a QQ account. The host activity passes options to showItems,
 * a grid tap selects one, and submit validates the QQ number before opening a QqSubmitDialog.
 * updateSubmitButton compares the selected option's price with the IncomeManager balance and sets
 * canSubmit, which gates submit. QqSubmitDialog and QqSubmitCallback read the package-private
 * fields, and QqRefreshListener uses failView and host to reload after a failure.
 */
package com.lf.mm.activity.content.View.exchange;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.activity.content.exchange.AccountExchangeDialog;
import com.lf.mm.activity.content.exchange.AccountExchangeInfo;
import com.lf.mm.activity.login.editText.QQCheckEditText;
import com.lf.mm.control.exchange.bean.ExchangeOption;
import com.lf.mm.control.exchange.model.ExchangeOptionList;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.view.tools.DataRefreshable;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import app.view.tools.Toaster;
import com.fentalix.tool.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class QqExchangeFragment extends Fragment {

    private GridView accountGrid; // 充值数量列表
    /**
     * Starts false, so submit ignores taps until updateSubmitButton finds enough balance.
     */
    boolean canSubmit = false; // 是否可以提交
    QQCheckEditText accountInput; // QQ账号
    Button submitButton; // 提交按钮
    Toaster toastHelper; // 土司帮助类
    DataRequestListener host; // 请求数据的宿主
    ExchangeOptionAdapter adapter; // 充值金额适配器
    String exchangeId; // 提现项目ID
    /**
     * Cleared in onCreateView and set in onDestroyView; QqSubmitCallback checks it before touching
     * views.
     */
    boolean destroyed; // 是否已经销毁
    LoadingDialog waitDialog; // 提交等待对话框
    /**
     * Reassigned by updateSubmitButton on each call and stays null before showItems.
     */
    ExchangeOption selectedOption; // 已经选择的充值项目
    RequestFailView failView; 
           
    // 充值项目点击
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener () {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Stores the tap in the adapter, then re-evaluates the button for the newly chosen
            // option.
            adapter.setSelectedPosition (arg2);
            updateSubmitButton();
        }
    };
    
    // 提交监听器
    private View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            submit();
        }
    };

    // 刷新数据
    private DataRefreshable refreshListener = new QqRefreshListener(this);

    // 校验输入，通过后显示确认对话框
    private void submit() {
        // The order is: balance gate, empty account, format check, network. An empty account or a
        // missing network shows a toast, while a false canSubmit or an invalid format returns
        // silently here.
        if (canSubmit) {
            if (accountInput.getText() != null && !accountInput.getText().toString().equals("")) {
                if (accountInput.isInputValid()) {
                    if (!NetWorkManager.getInstance(getActivity()).isConnect()) {
                        toastHelper.show(getActivity(), getString(R.string(getActivity(), "web_disconnect")), 0);
                    } else {
                        // 显示确认对话框
                        AccountExchangeDialog act = new QqSubmitDialog(this, getActivity());
                        // Only face value and account are filled in; no fee is computed in this
                        // flow.
                        AccountExchangeInfo info = new AccountExchangeInfo();
                        info.setProductName("");
                        info.setAmount(selectedOption.getFaceValue());
                        info.setExtra("");
                        info.setAccount(accountInput.getText().toString());
                        act.setExchangeInfo(info);
                        act.show();
                    }
                }
            } else {
                toastHelper.show(getActivity(), getString(R.string(getActivity(), "login_payid_empty")), 0);
            }
        }
    }

    // 数据加载失败时显示失败视图
    public void showLoadFailed() {

        // Hides the grid, the input and the button so only the fail view and its retry stay
        // visible.
        accountGrid.setVisibility(View.GONE);
        accountInput.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        
    }

    // activity调用这个显示数据
    public void showItems(String infoCount, ExchangeOptionList items) {
        exchangeId = infoCount;
        List<ExchangeOption> its = items.getOptions();
        // Sorts the option list in place by price, ascending, so "20", "5", "10" display as 5, 10,
        // 20; ties keep their order.
        Collections.sort(its, 
                new Comparator<ExchangeOption>() {
            @Override
            public int compare(ExchangeOption arg0, ExchangeOption arg1) {
                // A price that Float.valueOf cannot parse throws NumberFormatException during the
                // sort.
                if (Float.valueOf(arg0.getPrice()) < Float.valueOf(arg1.getPrice())) {
                    return -1;
                } else if (Float.valueOf(arg0.getPrice()) > Float.valueOf(arg1.getPrice())) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Each call replaces the adapter. updateSubmitButton then syncs selectedOption and
        // canSubmit with its initial selection.
        adapter = new ExchangeOptionAdapter(getActivity(), its);
        accountGrid.setAdapter(adapter);
        updateSubmitButton();
        accountGrid.setVisibility(View.VISIBLE);
        accountInput.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
    }

    // 刷新金额显示
    public void refresh() {
        updateSubmitButton();           
    }

    // 更新提交按钮
    final void updateSubmitButton () {
        // Before showItems there is no adapter, and the button and canSubmit are left unchanged.
        if (adapter != null) {
            int index = adapter.getSelectedPosition ();
            String currentProfit = IncomeManager.getInstance(getActivity()).getIncome().getBalance();
            selectedOption = (ExchangeOption) adapter.getItem(index);
            // Only a price strictly above the balance disables the button: price "5" with balance
            // "5" stays enabled.
            if (Float.valueOf(selectedOption.getPrice()) > Float.valueOf(currentProfit)) {
                // 收益不足
                submitButton.setText(getResources().getString(R.string(getActivity(), "ssmm_exchange_notsufficientfunds")));
                submitButton.setBackgroundColor(getResources().getColor(R.color(getActivity(), "ssmm_color_text_21")));
                canSubmit = false;
            } else {
                submitButton.setText(getResources().getString(R.string(getActivity(), "ssmm_exchange_sure")));
                submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable(getActivity(), "ssmm_welcome_btn_bg")));  
                canSubmit = true;
            }
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
      // Throws ClassCastException unless the activity implements DataRequestListener.
      this.host = (DataRequestListener) activity ;
      super.onAttach(activity);
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle  savedInstanceState ) {
    	// Reset so that a view created again after onDestroyView handles callbacks.
    	destroyed = false;

    	waitDialog = new LoadingDialog(getActivity(),
                this.getActivity().getString(
                        R.string(getActivity(), "exchange_mian_wait_message")),
                true, false);
        // Inflated without a parent, so container's layout parameters are not applied to the root.
        View view =  inflater.inflate (R.layout(getActivity (), "ssmm_layout_exchange_qq"), null) ;
        accountGrid = (GridView) view.findViewById(R.id(getActivity (), "exchange_qq_grid"));
        accountGrid.setSelector (new ColorDrawable(0));
        accountGrid.setOnItemClickListener(itemClickListener);               
        accountInput = (QQCheckEditText) view.findViewById(R.id(getActivity (), "exchange_qq_phone"));
        accountInput.setHint(R.string(getActivity(), "ssmm_exchange_typeqqaccount"));
        accountInput.setTextSize(16);
        accountInput.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        submitButton = (Button) view.findViewById(R.id(getActivity (), "lexchange_qq_sure"));
        submitButton.setOnClickListener(submitClickListener); 
        // Uses the id exchange_telcharge_fail from this layout and starts hidden until
        // showLoadFailed.
        failView  = (RequestFailView) view.findViewById (R.id (getActivity (), "exchange_telcharge_fail"));
        failView.setVisibility (View.GONE);  
        failView.a (refreshListener);
        toastHelper = new Toaster();
        return view ;
    }
    
    @Override
    public void onDestroyView() {
      // Lets in-flight submit callbacks see that the view is gone and skip their UI work.
      destroyed = true;
      super.onDestroyView();
    }
      
}
