/*
 * Connects an AddFriendRemarkActivity to its title, message field and send button, and wires the
 * send button and back area to OnViewClicked. It uses debouncing listeners, so a quick double tap
 * on send triggers one request. unbind nulls the fields and detaches the listeners; calling it
 * twice throws.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class AddFriendRemarkActivity_ViewBinding implements Unbinder {
  private AddFriendRemarkActivity target;

  /**
   * Kept only so unbind can detach the send button's listener.
   */
  private View sendView;

  private View backView;

  public AddFriendRemarkActivity_ViewBinding(final AddFriendRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etRemind = Utils.findRequiredViewAsType(source, R.id.et_remind, "field 'etRemind'", EditText.class);
    // The send view is looked up once because it fills the btnSend field and also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'OnViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // go_back is wired only to the click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendRemarkActivity target = this.target;
    // Fails on a second call, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etRemind = null;
    target.btnSend = null;

    // Detaching the listeners drops their references to the activity.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
