/*
 * Connects FriendChatSettingActivity's view fields and its OnViewClicked handler to the inflated
 * layout for Butter Knife. The constructor looks up each view by id and fails with an exception
 * naming the field or method if an id is absent. It casts the switches and labels, and it routes
 * clicks from seven views to OnViewClicked through debouncing listeners. unbind undoes all of
 * this.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class FriendChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private FriendChatSettingActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listener after those fields
   * are nulled.
   */
  private View swNoBotherView;

  private View swToppingView;

  /**
   * The back arrow and the three rows below have only a click binding and no field in the
   * activity, so unbind can reach them only through these references.
   */
  private View backView;

  private View clearChatView;

  private View complainView;

  private View searchView;

  private View remarkView;

  /**
   * source is the root searched for every id, and it must contain all of them because each lookup
   * is required.
   */
  public FriendChatSettingActivity_ViewBinding(FriendChatSettingActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sw_no_bother, "field 'swNoBother' and method 'OnViewClicked'");
    target.swNoBother = Utils.castView(view, R.id.sw_no_bother, "field 'swNoBother'", Switch.class);
    swNoBotherView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_topping, "field 'swTopping' and method 'OnViewClicked'");
    target.swTopping = Utils.castView(view, R.id.sw_topping, "field 'swTopping'", Switch.class);
    swToppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // A plain lookup; the remark label has no click binding, but its row ll_set_remark_name does.
    target.tvSetRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_set_remark_name, "field 'tvSetRemarkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_chat_history, "method 'OnViewClicked'");
    clearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'OnViewClicked'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_history, "method 'OnViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_remark_name, "method 'OnViewClicked'");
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
    FriendChatSettingActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer references the layout.
    target.tv_title = null;
    target.swNoBother = null;
    target.swTopping = null;
    target.tvSetRemarkName = null;

    // Each listener is removed before its reference is dropped, so the views no longer link to the
    // activity.
    swNoBotherView.setOnClickListener(null);
    swNoBotherView = null;
    swToppingView.setOnClickListener(null);
    swToppingView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearChatView.setOnClickListener(null);
    clearChatView = null;
    complainView.setOnClickListener(null);
    complainView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
