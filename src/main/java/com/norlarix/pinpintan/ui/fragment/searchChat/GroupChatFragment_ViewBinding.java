/*
 * Assigns the fragment's rvList from the view with id rvList when constructed, and sets it back to
 * null on unbind.
 */
package com.norlarix.pinpintan.ui.fragment.searchChat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GroupChatFragment_ViewBinding implements Unbinder {
  private GroupChatFragment target;

  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id and type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", TempRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupChatFragment target = this.target;
    // A second unbind throws, because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
