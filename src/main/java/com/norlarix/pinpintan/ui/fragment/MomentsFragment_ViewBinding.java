/*
 * Binds the fragment's toolbar, title and list views by id into its fields and sends clicks on the
 * release button to OnViewClicked through a debouncing listener. unbind clears those fields and
 * the listener; it nulls target on the first call, so a second call throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class MomentsFragment_ViewBinding implements Unbinder {
  private MomentsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the release button.
   */
  private View releaseView;

  public MomentsFragment_ViewBinding(final MomentsFragment target, View source) {
    this.target = target;

    View view;
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'OnViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MomentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llToolbar = null;
    target.tvTitle = null;
    target.rvList = null;

    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
