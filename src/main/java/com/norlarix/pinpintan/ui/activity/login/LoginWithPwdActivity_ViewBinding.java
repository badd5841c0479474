/*
 * Connects LoginWithPwdActivity to its inflated layout. The constructor looks up each view by id,
 * stores seven of them in the activity's fields, and points the seven clickable views at
 * OnViewClicked. The view references kept in this class let unbind detach those listeners and
 * clear the activity's fields exactly once, after which the binding cannot be reused.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class LoginWithPwdActivity_ViewBinding implements Unbinder {
  private LoginWithPwdActivity target;

  /**
   * Each clickable view is held here, including the four with no activity field, so unbind can
   * remove its listener.
   */
  private View viewCodeBtnLogin;

  private View viewAuthWechatLogin;

  private View viewFinish;

  private View viewTvForgetPwd;

  private View viewIvRight;

  private View viewTvAgreement;

  private View viewBtnLogin;

  public LoginWithPwdActivity_ViewBinding(final LoginWithPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw when the id is absent from the layout, and the
    // quoted description names the field or method in the message; castView likewise fails on a
    // view of the wrong type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'OnViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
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
    // finish, tv_forget_pwd, auth_wechat_login and code_btn_login only receive the shared
    // listener; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.finish, "method 'OnViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'OnViewClicked'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_wechat_login, "method 'OnViewClicked'");
    viewAuthWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn_login, "method 'OnViewClicked'");
    viewCodeBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithPwdActivity target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on views already
    // cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ivRight = null;
    target.etPhone = null;
    target.etPwd = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnLogin = null;

    // Removing each listener drops the view's reference to the activity held by its anonymous
    // listener.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewAuthWechatLogin.setOnClickListener(null);
    viewAuthWechatLogin = null;
    viewCodeBtnLogin.setOnClickListener(null);
    viewCodeBtnLogin = null;
  }
}
