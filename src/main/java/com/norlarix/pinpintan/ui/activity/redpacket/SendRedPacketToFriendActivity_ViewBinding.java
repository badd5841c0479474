/*
 * Connects SendRedPacketToFriendActivity to its layout. The constructor finds each required view
 * by id, casts it into the activity's fields, and gives the send button, cover layout and back
 * icon a debouncing click listener that forwards to OnViewClicked. unbind reverses this.
 */
package com.norlarix.pinpintan.ui.activity.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class SendRedPacketToFriendActivity_ViewBinding implements Unbinder {
  private SendRedPacketToFriendActivity target;

  /**
   * View references are kept so unbind can detach their listeners.
   */
  private View viewSendPicker;

  private View viewCover;

  private View viewBack;

  public SendRedPacketToFriendActivity_ViewBinding(final SendRedPacketToFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from the layout, naming the quoted field in the
    // error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_packet_money, "field 'etAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_packet_greet, "field 'etRemark'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_packet_num, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_packet, "field 'btnSendPicker' and method 'OnViewClicked'");
    target.btnSendPicker = Utils.castView(view, R.id.btn_send_packet, "field 'btnSendPicker'", Button.class);
    viewSendPicker = view;
    // The debouncing listener drops a rapid second tap before OnViewClicked sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_packet_image, "field 'clCover' and method 'OnViewClicked'");
    target.clCover = Utils.castView(view, R.id.cl_packet_image, "field 'clCover'", ConstraintLayout.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back icon has no field; only its click is bound.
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
    SendRedPacketToFriendActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tv_title = null;
    target.etAmount = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.btnSendPicker = null;
    target.clCover = null;

    viewSendPicker.setOnClickListener(null);
    viewSendPicker = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
