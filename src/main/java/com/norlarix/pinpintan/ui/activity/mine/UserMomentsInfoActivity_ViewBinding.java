/*
 * Connects UserMomentsInfoActivity to its layout: the constructor fills the six view fields and
 * routes clicks on back, submit and choose-picture to OnViewClicked, and unbind undoes both. Each
 * required lookup throws if its id is missing or has the wrong type.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class UserMomentsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private UserMomentsInfoActivity activity;

  /**
   * Click views are kept so unbind can remove their listeners; bgView holds the tv_choosePic view.
   */
  private View backView;

  private View submitView;

  private View bgView;

  public UserMomentsInfoActivity_ViewBinding(UserMomentsInfoActivity activity, View source) {
    this.activity = activity;

    activity.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    activity.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    activity.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    activity.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    activity.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    activity.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choosePic, "method 'OnViewClicked'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMomentsInfoActivity activity = this.activity;
    // A second unbind throws instead of silently clearing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.llToolbar = null;
    activity.ivAvatar = null;
    activity.ivBg = null;
    activity.tvNickName = null;
    activity.tvId = null;
    activity.etDesc = null;

    // Removing the listeners stops the views from referencing the activity through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
