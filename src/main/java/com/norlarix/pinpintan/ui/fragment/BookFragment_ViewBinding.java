/*
 * Binds BookFragment's list and side bar fields from the inflated view. It routes clicks on the
 * new-friend and group-chat entries to OnViewClicked through debouncing listeners. unbind clears
 * those fields and listeners again, and it may run only once.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SideBar;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * Binds the contact list and side bar; tv_new_friend and tv_group_chat are wired to OnViewClicked.
 */
public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View newFriendView;

  private View groupChatView;

  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rvBookList'", TempRefreshRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sideBar'", SideBar.class);
    View view = Utils.findRequiredView(source, R.id.tv_new_friend, "method 'OnViewClicked'");
    newFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_chat, "method 'OnViewClicked'");
    groupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBookList = null;
    target.sideBar = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    newFriendView.setOnClickListener(null);
    newFriendView = null;
    groupChatView.setOnClickListener(null);
    groupChatView = null;
  }
}
