/*
 * Wires TransferResultActivity's view fields and click handler to the inflated layout through
 * ButterKnife. The constructor fills the seven view fields with Utils lookups, which throw when an
 * id is missing or has the wrong type, and attaches click listeners to the back and action views
 * that both forward to OnViewClicked. unbind reverses this so the activity keeps no view
 * references, and it may run only once.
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
import com.norlarix.pinpintan.views.SubsectionTextView;

public class TransferResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what makes a second unbind throw.
   */
  private TransferResultActivity target;

  /**
   * Kept only so unbind can remove the listener again.
   */
  private View backView;

  private View actionView;

  public TransferResultActivity_ViewBinding(final TransferResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivTransferStatus = Utils.findRequiredViewAsType(source, R.id.iv_transfer_status, "field 'ivTransferStatus'", ImageView.class);
    target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_status, "field 'tvTransferStatus'", TextView.class);
    target.tvTransferAmount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount, "field 'tvTransferAmount'", SubsectionTextView.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
    target.containerReceiveTime = Utils.findRequiredViewAsType(source, R.id.container_receive_time, "field 'containerReceiveTime'", ConstraintLayout.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.containerBottomTool = Utils.findRequiredViewAsType(source, R.id.container_bottom_tool, "field 'containerBottomTool'", ConstraintLayout.class);
    // Both ids share one handler; OnViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'OnViewClicked'");
    backView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so one tap cannot
    // fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action, "method 'OnViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransferResultActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTransferStatus = null;
    target.tvTransferStatus = null;
    target.tvTransferAmount = null;
    target.tvTransferTime = null;
    target.containerReceiveTime = null;
    target.tvReceiveTime = null;
    target.containerBottomTool = null;

    // Removing the listeners drops their hidden reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
