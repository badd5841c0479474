/*
 * Connects RechargeActivity's fields to the views in its layout and sends clicks on the add-card
 * link, the recharge button and the back area to OnViewClicked through debounced listeners. The
 * constructor looks each view up by id and casts it to the field's type. unbind clears those
 * fields and removes the listeners, and it may run only once.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewAddBank;

  private View viewRecharge;

  private View viewBack;

  /**
   * Each required lookup throws if the id is missing from the source view, so the layout must
   * contain all seven views.
   */
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", TempRefreshRecyclerView.class);
    // This view serves as both a field and a click source. It is kept in viewAddBank so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_addBank, "field 'tvAddBank' and method 'OnViewClicked'");
    target.tvAddBank = Utils.castView(view, R.id.tv_addBank, "field 'tvAddBank'", TextView.class);
    viewAddBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bankList, "field 'rvBankList'", TempRefreshRecyclerView.class);
    target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rvRule'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'OnViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The back area gets a listener but no field, so only this holder keeps a reference to it.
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
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvBalance = null;
    target.rvAmount = null;
    target.tvAddBank = null;
    target.rvBankList = null;
    target.rvRule = null;
    target.btnRecharge = null;

    viewAddBank.setOnClickListener(null);
    viewAddBank = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
