/*
 * Stores the required rv_list view in InactiveMembersFragment.rvList and clears it on unbind. The
 * lookup fails if the layout has no rv_list of that type, and a second unbind throws
 * IllegalStateException.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class InactiveMembersFragment_ViewBinding implements Unbinder {
  private InactiveMembersFragment target;

  public InactiveMembersFragment_ViewBinding(InactiveMembersFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    InactiveMembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once rvList is null, setMembers stops touching the adapter.
    target.rvList = null;
  }
}
