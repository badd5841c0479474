/*
 * Wires WalletCreateActivity's six view fields and its click handler to the inflated layout
 * through ButterKnife. tv_profession and btn_submit are both fields and click sources, so each is
 * looked up once, cast to its field type and given a listener, while back_view only gets a
 * listener. Every listener forwards to OnViewClicked. unbind clears the fields and listeners and
 * may run only once.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class WalletCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind clears it, which makes a second unbind throw.
   */
  private WalletCreateActivity target;

  /**
   * Kept only so unbind can remove the listener again.
   */
  private View professionView;

  private View submitView;

  private View backView;

  public WalletCreateActivity_ViewBinding(final WalletCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // castView checks the already found view against the field type and throws if it does not
    // match.
    view = Utils.findRequiredView(source, R.id.tv_profession, "field 'tvProfession' and method 'OnViewClicked'");
    target.tvProfession = Utils.castView(view, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    professionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'OnViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops rapid repeat taps, on top of the activity disabling the button
    // while a request runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // back_view has no field, so it is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletCreateActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.tvProfession = null;
    target.btnSubmit = null;

    // Removing the listeners drops their hidden reference to the activity.
    professionView.setOnClickListener(null);
    professionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
