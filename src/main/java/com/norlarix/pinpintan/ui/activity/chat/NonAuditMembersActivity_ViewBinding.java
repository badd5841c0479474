/*
 * Generated Butter Knife binder for NonAuditMembersActivity: the constructor finds the title text
 * and the refreshable list in the source view, stores them in the activity's fields, and forwards
 * back-button clicks to OnViewClicked; unbind reverses all of it.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class NonAuditMembersActivity_ViewBinding implements Unbinder {
  private NonAuditMembersActivity target;

  private View viewBack;

  public NonAuditMembersActivity_ViewBinding(final NonAuditMembersActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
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
    NonAuditMembersActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;

    // Detaching the listener drops the view's reference to the activity held through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
