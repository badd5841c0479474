/*
 * Binds MemberLeaveListFragment's rvList to the R.id.rv_list view of the inflated layout, then
 * clears it again on unbind.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class MemberLeaveListFragment_ViewBinding implements Unbinder {
  private MemberLeaveListFragment target;

  public MemberLeaveListFragment_ViewBinding(MemberLeaveListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberLeaveListFragment target = this.target;
    // A second unbind call fails here, because target is set to null below before the field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
