/*
 * Wires FriendInfoActivity's view fields and its OnViewClicked handler to the inflated layout.
 * Every id is looked up as required, so a missing id fails at bind time with the field or method
 * named. A view that has both a field and a click binding is found once, cast, and given a
 * debouncing listener. Eight views forward clicks, seven more fields are plain lookups, and unbind
 * clears all of them.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.IconButton;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private FriendInfoActivity target;

  /**
   * Each view that carries a listener is held here so unbind can detach it.
   */
  private View ivRightView;

  private View ivAvatarView;

  private View btnSendMsgView;

  private View btnAddFriendView;

  private View llMomentsView;

  private View rvMomentsView;

  /**
   * backView and remarkView have no field in the activity; only these references reach them.
   */
  private View backView;

  private View remarkView;

  /**
   * source must contain every id below, and the target's fields are filled as each view is found.
   */
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // iv_right fills a field and also forwards clicks, so the view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // castView checks that the found view is an ImageView and throws with the field named
    // otherwise.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'OnViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    // The ids mix naming styles (tvRemarkName, tv_nickName, tvRemind), and each must match the
    // layout exactly as written.
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tvRemarkName, "field 'tvRemarkName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode, "field 'tvInviteCode'", TextView.class);
    target.tvremind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvremind'", TextView.class);
    // The label's id tv_setRemarkName differs from its clickable row ll_setRemark, which is bound
    // further down.
    target.tvSetRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_setRemarkName, "field 'tvSetRemarkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sendMsg, "field 'btnSendMsg' and method 'OnViewClicked'");
    // Cast to the app's IconButton, so the layout must use that class for both button ids.
    target.btnSendMsg = Utils.castView(view, R.id.btn_sendMsg, "field 'btnSendMsg'", IconButton.class);
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addFriend, "field 'btnAddFriend' and method 'OnViewClicked'");
    target.btnAddFriend = Utils.castView(view, R.id.btn_addFriend, "field 'btnAddFriend'", IconButton.class);
    btnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moments, "field 'llMoments' and method 'OnViewClicked'");
    target.llMoments = Utils.castView(view, R.id.ll_moments, "field 'llMoments'", LinearLayout.class);
    llMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The moments list also forwards clicks to OnViewClicked, alongside its ll_moments row.
    view = Utils.findRequiredView(source, R.id.rv_moments, "field 'rvMoments' and method 'OnViewClicked'");
    target.rvMoments = Utils.castView(view, R.id.rv_moments, "field 'rvMoments'", TempRefreshRecyclerView.class);
    rvMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // toolbar_back gets only a click binding and no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setRemark, "method 'OnViewClicked'");
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendInfoActivity target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen view fields set in the constructor are nulled, so the activity no longer holds
    // the layout.
    target.tv_title = null;
    target.iv_right = null;
    target.ivAvatar = null;
    target.ivGender = null;
    target.tvRemarkName = null;
    target.tvNickName = null;
    target.tvInviteCode = null;
    target.tvremind = null;
    target.tvSetRemarkName = null;
    target.btnSendMsg = null;
    target.btnAddFriend = null;
    target.llMoments = null;
    target.rvMoments = null;

    // Each of the eight listeners is detached before its reference is dropped.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    btnAddFriendView.setOnClickListener(null);
    btnAddFriendView = null;
    llMomentsView.setOnClickListener(null);
    llMomentsView = null;
    rvMomentsView.setOnClickListener(null);
    rvMomentsView = null;
    backView.setOnClickListener(null);
    backView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
