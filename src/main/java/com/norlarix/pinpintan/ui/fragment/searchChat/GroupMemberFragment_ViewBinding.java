/*
 * Assigns the fragment's rvList and sideBar from the views with ids rvList and side_bar, and sets
 * both back to null on unbind.
 */
package com.norlarix.pinpintan.ui.fragment.searchChat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SideBar;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GroupMemberFragment_ViewBinding implements Unbinder {
  private GroupMemberFragment target;

  public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", TempRefreshRecyclerView.class);
    // Construction throws if either view is missing from the layout or has another type.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    GroupMemberFragment target = this.target;
    // Calling unbind twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.sideBar = null;
  }
}
