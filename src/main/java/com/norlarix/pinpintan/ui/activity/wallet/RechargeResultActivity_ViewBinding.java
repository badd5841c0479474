/*
 * Connects RechargeResultActivity's four result views to its fields and sends taps on the back
 * area to OnViewClicked through a debounced listener. unbind nulls the fields and removes that
 * listener, and it may run only once.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.views.SubsectionTextView;

public class RechargeResultActivity_ViewBinding implements Unbinder {
  private RechargeResultActivity target;

  private View viewBack;

  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivRechargeStatus = Utils.findRequiredViewAsType(source, R.id.iv_recharge_status, "field 'ivRechargeStatus'", ImageView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", SubsectionTextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    // The back area has no field. It is kept in viewBack only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeResultActivity target = this.target;
    // Throws on a repeat call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRechargeStatus = null;
    target.tvRechargeStatus = null;
    target.tvRechargeAmount = null;
    target.tvPayWay = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
