/*
 * Connects WithdrawActivity's view fields to its content view and sends taps on four views to
 * OnViewClicked. Each lookup is required, so a layout that lacks one of these ids fails at bind
 * time instead of leaving a null field. unbind clears the fields and removes the click listeners;
 * calling it a second time throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners.
     */
    private View viewAddBank;
    private View viewWithdraw;
    private View viewBack;
    private View viewAllAmount;

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // tv_addBank is both a field and a click target, so the view is found once, cast for the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_addBank, "field 'tvAddBank' and method 'OnViewClicked'");
        target.tvAddBank = Utils.castView(view, R.id.tv_addBank, "field 'tvAddBank'", TextView.class);
        viewAddBank = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rvBankList'", TempRefreshRecyclerView.class);
        target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rvRule'", TempRefreshRecyclerView.class);
        // Same pattern as tv_addBank: btn_withdraw gets both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'OnViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // iv_back and iv_AllAmount are click targets only and get no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_AllAmount, "method 'OnViewClicked'");
        viewAllAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the work means a repeat call hits the check above and throws.
        this.target = null;

        target.tv_title = null;
        target.etAmount = null;
        target.tvBalance = null;
        target.tvAddBank = null;
        target.rvBankList = null;
        target.rvRule = null;
        target.btnWithdraw = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity.
        viewAddBank.setOnClickListener(null);
        viewAddBank = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAllAmount.setOnClickListener(null);
        viewAllAmount = null;
    }
}
