/*
 * Binds an OrderFragment's layout views to its fields and sends clicks on the address block, the
 * select-all checkbox and the send button to its OnViewClicked method. The constructor finds each
 * view by id in the given root, and ButterKnife's Utils throws when a required id is missing or
 * has the wrong type. The three clickable views are also kept here, so that unbind can detach
 * their listeners. unbind works once; a second call throws.
 */
package com.norlarix.pinpintan.ui.fragment.goods;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept only so that unbind can clear the listener set on this view; the two fields below serve
   * the same purpose.
   */
  private View clAddressView;

  private View cbAllChooseView;

  private View btnSendView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'OnViewClicked'");
    target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted reset runs, so
    // a quick double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'tvNameAndPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.clSend = Utils.findRequiredViewAsType(source, R.id.cl_send, "field 'clSend'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_allChoose, "field 'cbAllChoose' and method 'OnViewClicked'");
    target.cbAllChoose = Utils.castView(view, R.id.cb_allChoose, "field 'cbAllChoose'", CheckBox.class);
    cbAllChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_chooseNum, "field 'tvChooseNum'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'OnViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Clearing target right after this check makes unbind one-shot: a second call finds null and
    // throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.clAddress = null;
    target.tvNameAndPhone = null;
    target.tvAddress = null;
    target.clSend = null;
    target.cbAllChoose = null;
    target.tvChooseNum = null;
    target.tvAmount = null;
    target.btnSend = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so views
    // that outlive it do not keep it reachable.
    clAddressView.setOnClickListener(null);
    clAddressView = null;
    cbAllChooseView.setOnClickListener(null);
    cbAllChooseView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
