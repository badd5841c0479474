/*
 * Connects SettingActivity to its inflated layout. The constructor looks up the title view and the
 * eight clickable views by id, fails if any of them is absent, and sends every click to the
 * activity's OnViewClicked through a debouncing listener. Each clickable view is kept in a field
 * so unbind can detach its listener later. unbind works once; a second call throws because the
 * target has already been cleared.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value is how a repeated unbind is detected.
   */
  private SettingActivity target;

  private View viewBack;

  private View viewAccount;

  private View viewUserInfo;

  private View viewMessageNotice;

  private View viewPrivacySetting;

  private View viewUniversal;

  private View viewCache;

  private View viewLogout;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks this id or the view found is not a TextView; the quoted text names
    // the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'OnViewClicked'");
    viewBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each binding passes the clicked view along, and OnViewClicked tells the rows apart by
        // view.getId().
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_account, "method 'OnViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_user_info, "method 'OnViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_message_notice, "method 'OnViewClicked'");
    viewMessageNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_privacy_setting, "method 'OnViewClicked'");
    viewPrivacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_universal, "method 'OnViewClicked'");
    viewUniversal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_cache, "method 'OnViewClicked'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Btn_logout, "method 'OnViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field and every listener removes the views' references back to the activity.
    target.tv_title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewMessageNotice.setOnClickListener(null);
    viewMessageNotice = null;
    viewPrivacySetting.setOnClickListener(null);
    viewPrivacySetting = null;
    viewUniversal.setOnClickListener(null);
    viewUniversal = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
