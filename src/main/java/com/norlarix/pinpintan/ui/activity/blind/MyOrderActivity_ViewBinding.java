/*
 * Connects MyOrderActivity's title, tab layout and pager fields to views in the source view and
 * routes back-button clicks to OnViewClicked. unbind nulls those fields, removes the listener and
 * may run only once.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View viewToolbarBack;

    /**
     * A missing id makes findRequiredView throw with the field or method name. The back view is
     * bound only for its click listener.
     */
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnViewClicked'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // Nulling target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.vpList = null;

        // Removing the listener releases the reference the anonymous handler holds to the
        // activity.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
