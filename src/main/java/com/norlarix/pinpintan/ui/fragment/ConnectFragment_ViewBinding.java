/*
 * Looks up ConnectFragment's views in source, assigns ivMore, tabLayout and vpList, and routes
 * clicks on iv_more and rl_search to OnViewClicked through DebouncingOnClickListener. The two
 * clicked views are kept in their own fields so unbind can remove their listeners after clearing
 * the fragment's fields; a second unbind throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class ConnectFragment_ViewBinding implements Unbinder {
  private ConnectFragment target;

  private View ivMoreView;

  private View searchView;

  public ConnectFragment_ViewBinding(final ConnectFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, so the same view is cast into
    // ivMore and kept as ivMoreView.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'OnViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
    // rl_search is bound only for clicks; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'OnViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.tabLayout = null;
    target.vpList = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
