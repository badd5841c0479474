/*
 * Looks up the search field, hot-term flow layout and history list under a source view and stores
 * them in SearchActivity's fields. Clicks on the back view go through a debouncing listener to
 * OnViewClicked. unbind clears those fields and the listener, and throws if called a second time.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.FlowLayout;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View closeView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, naming the field in
    // the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.flHot = null;
    target.rvRecord = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
