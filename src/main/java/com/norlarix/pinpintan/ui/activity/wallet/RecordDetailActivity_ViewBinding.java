/*
 * Links RecordDetailActivity's annotated fields and its back-icon handler to views in an inflated
 * layout, and undoes that link on request. The constructor looks up each required view by id and
 * type and stores it directly in the activity's package-visible fields. It then attaches a
 * debouncing click listener to the back icon that forwards to OnViewClicked. unbind clears all
 * those fields and the listener, and a second unbind is rejected.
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

public class RecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind checks this to reject a second call.
     */
    private RecordDetailActivity target;
    /**
     * Kept only so unbind can detach the listener it was given.
     */
    private View backView;

    public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
        // view has another type, so the layout and the field types must agree.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
        target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", ConstraintLayout.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", ConstraintLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        this.backView = view;
        // DebouncingOnClickListener drops clicks until it re-enables, so a quick double tap does
        // not call OnViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordDetailActivity target = this.target;
        // target is nulled just below, so any second call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the activity no longer refers to these views once it is
        // unbound.
        target.tv_title = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.tvOrderStatus = null;
        target.tvOrderNo = null;
        target.tvPayDate = null;
        target.llPayType = null;
        target.tvPayType = null;
        target.tvOrderNumber = null;
        target.llRemark = null;
        target.tvRemark = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
