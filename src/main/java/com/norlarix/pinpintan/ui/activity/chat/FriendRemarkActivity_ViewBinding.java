/*
 * Connects FriendRemarkActivity to its layout. The constructor finds four required views in the
 * source view, assigns them to the activity's fields, and attaches debouncing click listeners to
 * the delete icon, back and confirm views, each forwarding to OnViewClicked. unbind clears those
 * fields and listeners and may be called only once.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class FriendRemarkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FriendRemarkActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View remarkNameDeleteView;

  private View backView;

  private View confirmView;

  public FriendRemarkActivity_ViewBinding(final FriendRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etRemarkName = Utils.findRequiredViewAsType(source, R.id.et_remarkName, "field 'etRemarkName'", EditText.class);
    // The delete icon is both a bound field and a click target, so it is found as a plain View
    // first and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_remarkNameDelete, "field 'ivRemarkNameDelete' and method 'OnViewClicked'");
    target.ivRemarkNameDelete = Utils.castView(view, R.id.iv_remarkNameDelete, "field 'ivRemarkNameDelete'", ImageView.class);
    remarkNameDeleteView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendRemarkActivity target = this.target;
    // A second call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etRemarkName = null;
    target.ivRemarkNameDelete = null;
    target.etDescription = null;

    remarkNameDeleteView.setOnClickListener(null);
    remarkNameDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
