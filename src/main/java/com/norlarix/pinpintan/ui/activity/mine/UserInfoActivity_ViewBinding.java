/*
 * Connects UserInfoActivity to its layout: the constructor looks up five views by id into the
 * activity's fields and gives seven clickable rows listeners that all call OnViewClicked with the
 * tapped view. unbind undoes both, clearing the fields and detaching the listeners, and can run
 * only once.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View leftArrowView;
  private View avatarView;
  private View nicknameView;
  private View wxBindView;
  private View accountPwdView;
  private View payPwdView;
  private View qrCodeView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvAssociateWechat = Utils.findRequiredViewAsType(source, R.id.tvAssociateWechat, "field 'tvAssociateWechat'", TextView.class);
    target.tvSetPayPassword = Utils.findRequiredViewAsType(source, R.id.tvSetPayPassword, "field 'tvSetPayPassword'", TextView.class);
    // Each clickable view gets its own listener, but all route to the same OnViewClicked, which
    // branches on the view id.
    leftArrowView = Utils.findRequiredView(source, R.id.llLeftArrow, "method 'OnViewClicked'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a double tap does not open two screens.
    leftArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    avatarView = Utils.findRequiredView(source, R.id.rlAvatar, "method 'OnViewClicked'");
    avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    nicknameView = Utils.findRequiredView(source, R.id.head_container, "method 'OnViewClicked'");
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    wxBindView = Utils.findRequiredView(source, R.id.rlWXBind, "method 'OnViewClicked'");
    wxBindView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    accountPwdView = Utils.findRequiredView(source, R.id.rlSetAccountPwd, "method 'OnViewClicked'");
    accountPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    payPwdView = Utils.findRequiredView(source, R.id.rlSetPayPwd, "method 'OnViewClicked'");
    payPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    qrCodeView = Utils.findRequiredView(source, R.id.rlQRCode, "method 'OnViewClicked'");
    qrCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above fails for any later call.
    this.target = null;

    target.tv_title = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvAssociateWechat = null;
    target.tvSetPayPassword = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    wxBindView.setOnClickListener(null);
    wxBindView = null;
    accountPwdView.setOnClickListener(null);
    accountPwdView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
  }
}
