/*
 * Connects the layout to LoginWithCodeActivity. The constructor looks up each view by id, failing
 * on any that is missing, and stores the views in the activity's fields. It also gives the six
 * clickable views debouncing listeners that all call the same OnViewClicked, which then branches
 * on the view id. unbind undoes this: it clears the fields, removes the listeners and nulls the
 * kept references.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.WHawkTimerBtn;

public class LoginWithCodeActivity_ViewBinding implements Unbinder {
  private LoginWithCodeActivity target;

  /**
   * These six references hold the clicked views only so that unbind can detach their listeners,
   * including the three views that have no field in the activity.
   */
  private View viewTvAgreement;

  private View viewBtnLogin;

  private View viewBtnSendCode;

  private View viewIvClose;

  private View viewLlWxLogin;

  private View viewLlPasswordLogin;

  /**
   * Every view is looked up with a findRequired… call, so a layout without one of these ids fails
   * here rather than later on a null field.
   */
  public LoginWithCodeActivity_ViewBinding(final LoginWithCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // This view is both assigned to a field and given a click handler, so it is found once, then
    // cast to the field's type and stored for later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'OnViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_ode, "field 'btnSendCode' and method 'OnViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_ode, "field 'btnSendCode'", WHawkTimerBtn.class);
    viewBtnSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The close, WeChat and password-login views only receive a listener; nothing on the activity
    // refers to them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "method 'OnViewClicked'");
    viewLlWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password_login, "method 'OnViewClicked'");
    viewLlPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithCodeActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnLogin = null;
    target.etInviteCode = null;
    target.btnSendCode = null;

    // Each listener is removed before its reference is cleared, so no view keeps a listener that
    // still points at the activity.
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnSendCode.setOnClickListener(null);
    viewBtnSendCode = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlWxLogin.setOnClickListener(null);
    viewLlWxLogin = null;
    viewLlPasswordLogin.setOnClickListener(null);
    viewLlPasswordLogin = null;
  }
}
