package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.views.SubsectionTextView;

/**
 * Wires the result screen's views and its back button.
 */
public class RechargeResultActivity_ViewBinding implements Unbinder {
  private RechargeResultActivity target;

  private View viewBack;

  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivRechargeStatus = Utils.findRequiredViewAsType(source, 2131296792, "field 'ivRechargeStatus'", ImageView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, 2131297548, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, 2131297547, "field 'tvRechargeAmount'", SubsectionTextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, 2131297517, "field 'tvPayWay'", TextView.class);
    view = Utils.findRequiredView(source, 2131296847, "method 'OnViewClicked'");
    viewBack = view;
    // The back click is debounced the same way as on the recharge screen.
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
    // The second unbind call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRechargeStatus = null;
    target.tvRechargeStatus = null;
    target.tvRechargeAmount = null;
    target.tvPayWay = null;

    // The listener is cleared so the view no longer refers back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
