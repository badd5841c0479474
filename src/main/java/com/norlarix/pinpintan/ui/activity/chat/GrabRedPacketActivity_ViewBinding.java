/*
 * Connects GrabRedPacketActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type, stores it on the activity, and wires three views so
 * their clicks reach OnViewClicked. Clicks pass through DebouncingOnClickListener, which ignores
 * clicks that arrive in quick succession. unbind undoes this one time, clearing the activity
 * fields and detaching the listeners; a second call throws.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GrabRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where it also serves as the flag that the bindings are still live.
   */
  private GrabRedPacketActivity target;

  /**
   * These views are kept only so that unbind can detach their listeners. The ll_back view in
   * particular has no field on the activity.
   */
  private View viewBack;

  private View viewTvRight;

  private View viewTvGoWallet;

  @UiThread
  public GrabRedPacketActivity_ViewBinding(final GrabRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ll_back_view_title, "field 'toolbar'", LinearLayout.class);
    // The description names both the field and the click method and is used in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // Forwards the click to OnViewClicked, which decides what to do from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFight = Utils.findRequiredViewAsType(source, R.id.iv_fight, "field 'ivFight'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The wallet link is bound like tvRight: stored as a field, kept for unbind, and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_go_wallet, "field 'tvGoWallet' and method 'OnViewClicked'");
    target.tvGoWallet = Utils.castView(view, R.id.tv_go_wallet, "field 'tvGoWallet'", TextView.class);
    viewTvGoWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    // ll_back is looked up only to receive a click listener; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabRedPacketActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here, before anything is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvRight = null;
    target.iv_back = null;
    target.clTitle = null;
    target.tvRemark = null;
    target.tvAmount = null;
    target.tvYuan = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivFight = null;
    target.tvContent = null;
    target.tvGoWallet = null;
    target.tvTime = null;
    target.rvList = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listener classes.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvGoWallet.setOnClickListener(null);
    viewTvGoWallet = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
