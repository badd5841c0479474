/*
 * Binds LoginInputCodeActivity's views. The constructor looks up each required view in source,
 * stores it in the activity's fields, and gives the verify, resend and back views a debounced
 * click listener that forwards to OnViewClicked. unbind undoes this once, clearing the fields and
 * removing the listeners.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.VerificationCodeView;

public class LoginInputCodeActivity_ViewBinding implements Unbinder {
  private LoginInputCodeActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View viewVerify;

  private View viewGetCodeAgain;

  /**
   * The back arrow has no activity field and is held only for unbinding.
   */
  private View viewBack;

  public LoginInputCodeActivity_ViewBinding(final LoginInputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", SubsectionTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", VerificationCodeView.class);
    // findRequiredView throws, naming the field and method, when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'OnViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    viewVerify = view;
    // Debouncing drops repeated clicks in quick succession, so a double tap does not run
    // OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code_again, "field 'tvGetCodeAgain' and method 'OnViewClicked'");
    target.tvGetCodeAgain = Utils.castView(view, R.id.tv_get_code_again, "field 'tvGetCodeAgain'", SubsectionTextView.class);
    viewGetCodeAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'OnViewClicked'");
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
    LoginInputCodeActivity target = this.target;
    // A second call throws, since the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPhoneTip = null;
    target.etCode = null;
    target.tvVerify = null;
    target.tvGetCodeAgain = null;

    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewGetCodeAgain.setOnClickListener(null);
    viewGetCodeAgain = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
