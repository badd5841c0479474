/*
 * Connects SetPasswordActivity's layout to its fields. The constructor finds the title, the three
 * input fields, the send-code button and the confirm button by id, casting each to its field's
 * type. It gives the send-code, confirm and back views debounced listeners that call
 * OnViewClicked. The three clickable views are kept so unbind can detach their listeners after
 * clearing the activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.WHawkTimerBtn;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private SetPasswordActivity target;

  private View viewSendCode;

  private View viewBack;

  private View viewConfirm;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_change_pwd, "field 'etNewPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_ck, "field 'etPwdConfirm'", EditText.class);
    // One lookup serves both the btnSendCode field and the click handler, so the same view is cast
    // for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'OnViewClicked'");
    // castView throws if the view is not a WHawkTimerBtn, naming the field in the message.
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", WHawkTimerBtn.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back icon has no field in the activity and is looked up only for its click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnViewClicked'");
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
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated unbind stops at the check above.
    this.target = null;

    target.tv_title = null;
    target.etCode = null;
    target.etNewPwd = null;
    target.etPwdConfirm = null;
    target.btnSendCode = null;
    target.btnConfirm = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
