/*
 * Generated Butter Knife binder for ReceiveTransferActivity: the constructor looks up every
 * status, amount and time view in the source view and stores it in the activity's fields. It also
 * attaches click listeners to the accept button, the return text and the back button, all of which
 * call OnViewClicked. unbind clears the fields and listeners in turn.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SubsectionTextView;

public class ReceiveTransferActivity_ViewBinding implements Unbinder {
  private ReceiveTransferActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewReceive;

  private View viewReturn;

  private View viewBack;

  public ReceiveTransferActivity_ViewBinding(final ReceiveTransferActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivTransferStatus = Utils.findRequiredViewAsType(source, R.id.iv_transfer_status, "field 'ivTransferStatus'", ImageView.class);
    target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_status, "field 'tvTransferStatus'", TextView.class);
    target.tvTransferType = Utils.findRequiredViewAsType(source, R.id.tv_transfer_type, "field 'tvTransferType'", TextView.class);
    target.tvTransferAmount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount, "field 'tvTransferAmount'", SubsectionTextView.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
    target.llReceiveTransferTime = Utils.findRequiredViewAsType(source, R.id.ll_receive_transfer_time, "field 'llReceiveTransferTime'", LinearLayout.class);
    target.tvReceiveTransferTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_receive_transfer_time_title, "field 'tvReceiveTransferTimeTitle'", TextView.class);
    target.tvReceiveTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_transfer_time, "field 'tvReceiveTransferTime'", TextView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button, and the description text names both in any failure message.
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'OnViewClicked'");
    target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", Button.class);
    viewReceive = view;
    // Rapid repeat clicks are dropped by the debouncing listener before they reach OnViewClicked,
    // adding to the activity's own disabling of the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_return, "field 'tvTransferReturn' and method 'OnViewClicked'");
    target.tvTransferReturn = Utils.castView(view, R.id.tv_transfer_return, "field 'tvTransferReturn'", TextView.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The back button has no field, so only the listener and the held view are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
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
    ReceiveTransferActivity target = this.target;
    // Nulling target first makes any second unbind call fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTransferStatus = null;
    target.tvTransferStatus = null;
    target.tvTransferType = null;
    target.tvTransferAmount = null;
    target.tvTransferTime = null;
    target.llReceiveTransferTime = null;
    target.tvReceiveTransferTimeTitle = null;
    target.tvReceiveTransferTime = null;
    target.llReceive = null;
    target.btnReceive = null;
    target.tvTransferReturn = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners that
    // reference the activity.
    viewReceive.setOnClickListener(null);
    viewReceive = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
