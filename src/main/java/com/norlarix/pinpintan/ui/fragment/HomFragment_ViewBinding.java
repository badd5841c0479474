/*
 * Links HomFragment to its inflated layout. The constructor stores the goods list view in the
 * fragment and routes clicks on the protocol view to OnViewClicked. unbind undoes both and throws
 * if it is called a second time.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class HomFragment_ViewBinding implements Unbinder {
  private HomFragment target;

  private View protocolView;

  public HomFragment_ViewBinding(final HomFragment target, View source) {
    this.target = target;

    View view;
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.l_protocol, "method 'OnViewClicked'");
    protocolView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;

    // Removing the listener means the view no longer holds a path to the fragment.
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
