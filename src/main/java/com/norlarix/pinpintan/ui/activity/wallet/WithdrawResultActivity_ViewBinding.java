/*
 * Connects WithdrawResultActivity's ten view fields to its content view and sends taps on iv_back
 * to OnViewClicked. Each lookup is required, so a layout that lacks one of these ids fails at bind
 * time. unbind nulls the fields and removes the back listener; calling it twice throws
 * IllegalStateException.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View viewBack;

    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
        this.target = target;

        target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'ivStep2'", ImageView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
        target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tvHandleTime'", TextView.class);
        target.ivLineStep2 = Utils.findRequiredViewAsType(source, R.id.iv_line_step2, "field 'ivLineStep2'", ImageView.class);
        target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'ivStep3'", ImageView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
        target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bankCard, "field 'tvBankCard'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.clBank = Utils.findRequiredViewAsType(source, R.id.cl_bank, "field 'clBank'", ConstraintLayout.class);
        View view;
        // iv_back has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail at the check above.
        this.target = null;

        target.ivStep2 = null;
        target.tvStep2 = null;
        target.tvHandleTime = null;
        target.ivLineStep2 = null;
        target.ivStep3 = null;
        target.tvStep3 = null;
        target.tvWithdrawAmount = null;
        target.tvBankCard = null;
        target.tvServiceCharge = null;
        target.clBank = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
