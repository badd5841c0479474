/*
 * Binds CollectionActivity's title, tab strip and view pager fields to views in the given root,
 * and forwards taps on the back image to OnViewClicked through a debouncing listener. unbind nulls
 * those fields and detaches the listener. Calling it twice throws IllegalStateException, because
 * target is cleared on the first call.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    private View backView;

    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout =
                Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
        // This lookup is required, so a layout without img_back fails here rather than leaving
        // back taps silently unhandled.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClicked'");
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
        CollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.vpList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
