/*
 * Binds the title and request-list views of the friend-request screen to the activity's fields and
 * sends back-button clicks to OnViewClicked. unbind clears the fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  private View backView;

  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvNewFriend = Utils.findRequiredViewAsType(source, R.id.rv_new_friend, "field 'rvNewFriend'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvNewFriend = null;

    // The listener is removed from the kept back view so that it no longer references the activity
    // after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
