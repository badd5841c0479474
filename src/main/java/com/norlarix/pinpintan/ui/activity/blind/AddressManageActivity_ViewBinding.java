/*
 * Connects AddressManageActivity to its layout: the constructor finds each view under source,
 * stores four of them in the activity's fields, and routes clicks on iv_right, btn_user_address,
 * rl_return and rl_add to OnViewClicked. unbind reverses this, nulling the activity fields and
 * detaching the listeners.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * Keeps its own references to the clickable views so unbind can remove their listeners after the
 * activity's fields are cleared.
 */
public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  private View ivRightView;

  private View btnUserAddressView;

  private View rlReturnView;

  private View rlAddView;

  /**
   * Each lookup uses a required view and throws if the id is missing from the layout, with the
   * quoted description naming the field or method involved. Every click goes through a
   * DebouncingOnClickListener, so rapid repeated taps across these views run OnViewClicked only
   * once.
   */
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_address, "field 'btnUserAddress' and method 'OnViewClicked'");
    target.btnUserAddress = Utils.castView(view, R.id.btn_user_address, "field 'btnUserAddress'", Button.class);
    btnUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // rl_return and rl_add have no activity fields; they are kept only so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'OnViewClicked'");
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'OnViewClicked'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_right = null;
    target.rvList = null;
    target.btnUserAddress = null;

    // Removing the listeners drops the inner classes' references to the activity so it can be
    // collected.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnUserAddressView.setOnClickListener(null);
    btnUserAddressView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
