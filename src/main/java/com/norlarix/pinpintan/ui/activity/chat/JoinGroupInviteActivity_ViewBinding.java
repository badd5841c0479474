/*
 * Connects JoinGroupInviteActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's field, and attaches click listeners that forward to OnViewClicked; unbind
 * undoes all of it. findRequiredView and findRequiredViewAsType throw when an id is missing or has
 * the wrong type, and name the field or method from the description string.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class JoinGroupInviteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second call is detected.
   */
  private JoinGroupInviteActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; the back view has no
   * field in the activity.
   */
  private View viewAvatar;

  private View viewJoinGroup;

  private View viewBack;

  public JoinGroupInviteActivity_ViewBinding(final JoinGroupInviteActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'OnViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join_group, "field 'btnJoinGroup' and method 'OnViewClicked'");
    target.btnJoinGroup = Utils.castView(view, R.id.btn_join_group, "field 'btnJoinGroup'", Button.class);
    viewJoinGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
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
    JoinGroupInviteActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivAvatar = null;
    target.tvGroupName = null;
    target.tvGroupCount = null;
    target.tvContent = null;
    target.btnJoinGroup = null;

    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewJoinGroup.setOnClickListener(null);
    viewJoinGroup = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
