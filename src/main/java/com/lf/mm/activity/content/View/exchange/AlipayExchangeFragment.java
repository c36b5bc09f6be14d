/*
 * Fragment for exchanging balance to an Alipay account. The host activity supplies options through
 * showItems, the user picks one in a grid and types an account and a name, and submit opens an
 * AlipaySubmitDialog. updateSubmitButton compares the chosen option's price with the balance from
 * IncomeManager and sets canSubmit, which gates submit. AlipaySubmitDialog and
 * AlipaySubmitCallback read the package-private fields (selectedItem, exchangeId, the inputs,
 * waitDialog, destroyed), while AlipayRefreshListener uses failView and host to retry a failed
 * load.
 */
package com.lf.mm.activity.content.View.exchange;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.activity.content.exchange.AlipayExchangeDialog;
import com.lf.mm.activity.content.exchange.AlipayExchangeInfo;
import com.lf.mm.activity.login.editText.ExchangePayIdCheckEditText;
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

public final class AlipayExchangeFragment extends Fragment {

    private GridView accountGrid; // 充值数量列表
    /**
     * Starts false, so a tap before showItems, or with too little balance, is ignored by submit.
     */
    boolean canSubmit = false; // 是否可以提交
    ExchangePayIdCheckEditText accountInput; // 支付宝账号
    EditText nameInput; // 支付宝账号关联姓名
    Button submitButton; // 提交按钮
    Toaster toastHelper; // 土司帮助类
    DataRequestListener host; // 请求数据的宿主
    ExchangeOptionAdapter adapter; // 充值金额适配器
    /**
     * Holds what showItems received as infoCount; it is sent with the order and used in the
     * analytics label.
     */
    String exchangeId; // 提现项目ID
    /**
     * Cleared in onCreateView and set in onDestroyView; the submit callback checks it before
     * touching views.
     */
    boolean destroyed; // 是否已经销毁
    LoadingDialog waitDialog; // 提交等待对话框
    /**
     * Reassigned on every updateSubmitButton call and stays null until an adapter exists.
     */
    ExchangeOption selectedItem; // 已经选择的充值项目
    RequestFailView failView; 
           
    // 充值项目点击
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener () {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The selection lives in the adapter, so updateSubmitButton re-reads it and
            // selectedItem and canSubmit follow the tap.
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
    private DataRefreshable refreshListener = new AlipayRefreshListener(this);

    // 校验输入，通过后显示确认对话框
    private void submit() {
        // The checks run in order: balance gate, empty account, empty name, account format,
        // network. The first failing check stops the method. Empty fields and a missing network
        // show a toast, while a false canSubmit or an invalid account format returns silently from
        // here.
        if (canSubmit) {
            if (accountInput.getText() != null && !accountInput.getText().toString().equals("")) {
                if (nameInput.getText() != null && !nameInput.getText().toString().equals("")) {
                    if (accountInput.isInputValid()) {
                        if (!NetWorkManager.getInstance(getActivity()).isConnect()) {
                            toastHelper.show(getActivity(), getString(R.string(getActivity(), "web_disconnect")), 0);
                        } else {
                            // 显示确认对话框
                            AlipayExchangeDialog act = new AlipaySubmitDialog(this, getActivity());
                            AlipayExchangeInfo info = new AlipayExchangeInfo();
                            info.setProductName("");
                            info.setAmount(selectedItem.getFaceValue());
                            info.setExtra("");
                            info.setAccount(accountInput.getText().toString());
                            info.setRealName(nameInput.getText().toString());
                            // 手续费 = 价格 - 面值
                            double fee = Double.parseDouble(selectedItem.getPrice()) - Double.parseDouble(selectedItem.getFaceValue());
                            // When the price is at or below the face value, neither fee nor note
                            // is set on the info.
                            if (fee > 0.0) {
                                info.setFee(String.valueOf(fee));
                                // replace swaps every letter x, and this template holds just one.
                                info.setFeeNote("说明：小额兑换需收取x元手续费，大额兑换无需收取"
                                        .replace("x", String.valueOf(fee)));
                            }
                            act.setExchangeInfo(info);
                            act.show();
                        }
                    }
                } else {
                    toastHelper.show(getActivity(), getString(R.string(getActivity(), "ssmm_exchange_alipay_name_null")), 0);
                }
            } else {
                toastHelper.show(getActivity(), getString(R.string(getActivity(), "ssmm_exchange_alipay_account_null")), 0);
            }
        }
    }
    
    // 数据加载失败时显示失败视图
    public void showLoadFailed() {

        // Hides the grid, both inputs and the button so only the fail view, with its retry,
        // remains.
        accountGrid.setVisibility(View.GONE);
        accountInput.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nameInput.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        
    }

    // activity调用这个显示数据
    public void showItems(String infoCount, ExchangeOptionList items) {
        exchangeId = infoCount;
        List<ExchangeOption> its = items.getOptions();
        // Sorts the list from getOptions in place by numeric price, ascending: prices "20", "5",
        // "10" become 5, 10, 20. Equal prices compare as 0 and keep their order, since
        // Collections.sort is stable.
        Collections.sort(its, 
                new Comparator<ExchangeOption>() {
            @Override
            public int compare(ExchangeOption arg0, ExchangeOption arg1) {
                // The price strings are parsed on each comparison, so a non-numeric price throws
                // NumberFormatException during the sort.
                if (Float.valueOf(arg0.getPrice()) < Float.valueOf(arg1.getPrice())) {
                    return -1;
                } else if (Float.valueOf(arg0.getPrice()) > Float.valueOf(arg1.getPrice())) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // A new adapter replaces any earlier one on each call. updateSubmitButton follows so that
        // selectedItem and canSubmit match the adapter's initial selection.
        adapter = new ExchangeOptionAdapter(getActivity(), its);
        accountGrid.setAdapter(adapter);
        updateSubmitButton();
        accountGrid.setVisibility(View.VISIBLE);
        accountInput.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.VISIBLE);
    }

    // 刷新金额显示
    public void refresh() {
        updateSubmitButton();           
    }

    // 更新提交按钮
    final void updateSubmitButton () {
        // With no adapter, the button text and canSubmit keep their previous values.
        if (adapter != null) {
            int index = adapter.getSelectedPosition ();
            String currentProfit = IncomeManager.getInstance(getActivity()).getIncome().getBalance();
            selectedItem = (ExchangeOption) adapter.getItem(index);
            // Only a price strictly above the balance blocks: price 10 with balance "10.00"
            // enables the button, while balance "9.99" disables it.
            if (Float.valueOf(selectedItem.getPrice()) > Float.valueOf(currentProfit)) {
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
      // The cast throws ClassCastException if the activity does not implement DataRequestListener;
      // host serves later reload requests.
      this.host = (DataRequestListener) activity ;
      super.onAttach(activity);
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle  savedInstanceState ) {
    	// Cleared here so that a view recreated after onDestroyView accepts submit callbacks
    	// again.
    	destroyed = false;
    	// A new LoadingDialog is built each time the view is created; the confirm dialog shows it
    	// and the callback hides it.
    	waitDialog = new LoadingDialog(getActivity(),
                this.getActivity().getString(
                        R.string(getActivity(), "exchange_mian_wait_message")),
                true, false);
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // container.
        View view =  inflater.inflate (R.layout(getActivity (), "ssmm_layout_exchange_alipay"), null) ;
        accountGrid = (GridView) view.findViewById(R.id(getActivity (), "exchange_alipay_grid"));
        // A transparent selector removes the grid's default selection highlight.
        accountGrid.setSelector (new ColorDrawable(0));
        accountGrid.setOnItemClickListener(itemClickListener);
        
        accountInput = (ExchangePayIdCheckEditText) view.findViewById(R.id(getActivity (), "exchange_alipay_phone"));
        nameInput = (EditText) view.findViewById (R.id (getActivity (), "exchange_alipay_name"));
        accountInput.setHint(R.string(getActivity(), "ssmm_exchange_typealipayaccount"));
        accountInput.setTextSize(16);
        accountInput.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        nameInput.setHint (R.string (getActivity (), "ssmm_exchange_alipayname"));
        nameInput.setTextSize (16);
        nameInput.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT); 
        nameInput.setTextColor(getActivity().getResources().getColor(R.color(getActivity(), "color_text_5")));
        nameInput.setHintTextColor(getActivity().getResources().getColor(R.color(getActivity(), "color_text_3")));        
        nameInput.setEllipsize(TextUtils.TruncateAt.END); 
        
        submitButton = (Button) view.findViewById(R.id(getActivity (), "lexchange_alipay_sure"));
        submitButton.setOnClickListener(submitClickListener); 
        // The fail view is looked up by the id exchange_telcharge_fail and stays hidden until
        // showLoadFailed.
        failView  = (RequestFailView) view.findViewById (R.id (getActivity (), "exchange_telcharge_fail"));
        failView.setVisibility (View.GONE);  
        failView.a (refreshListener);
        toastHelper = new Toaster();
        return view ;
    }
    
    @Override
    public void onDestroyView() {
      // Set before the view goes away so that pending submit callbacks skip their UI work.
      destroyed = true;
      super.onDestroyView();
    }
    
}
