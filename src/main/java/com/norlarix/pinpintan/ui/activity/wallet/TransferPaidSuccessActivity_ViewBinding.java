/*
 * Binds TransferPaidSuccessActivity's description and amount views. It wires the back icon and the
 * pay button to OnViewClicked through debouncing listeners. unbind clears both fields and both
 * listeners, and throws if called twice.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SubsectionTextView;

public class TransferPaidSuccessActivity_ViewBinding implements Unbinder {
    private TransferPaidSuccessActivity target;
    /**
     * Holds the iv_back view so unbind can detach its listener.
     */
    private View okView;
    /**
     * Holds the tv_pay view for the same reason.
     */
    private View payView;

    public TransferPaidSuccessActivity_ViewBinding(TransferPaidSuccessActivity target, View source) {
        this.target = target;
        target.tvTransferDesc = Utils.findRequiredViewAsType(source, R.id.tv_transfer_desc, "field 'tvTransferDesc'", TextView.class);
        // Throws if tv_transfer_amount is missing or is not a SubsectionTextView.
        target.tvTransferAmount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount, "field 'tvTransferAmount'", SubsectionTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        this.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The local variable is reused for the second lookup; the first view is already saved in
        // okView, so unbind can still reach it.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'OnViewClicked'");
        this.payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransferPaidSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest makes a repeated unbind fail at the check above.
        this.target = null;

        target.tvTransferDesc = null;
        target.tvTransferAmount = null;
        // Removing both listeners stops clicks on these views from reaching the unbound activity.
        okView.setOnClickListener(null);
        okView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
