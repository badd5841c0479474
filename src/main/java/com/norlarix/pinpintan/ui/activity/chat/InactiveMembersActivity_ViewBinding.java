/*
 * Butter Knife view binding for InactiveMembersActivity. The constructor assigns the title, tab
 * strip and side-slip pager from source and sends back-view clicks to OnViewClicked through a
 * debouncing listener. The required lookups throw if an id is missing from the layout or its view
 * has the wrong type. unbind nulls those three fields, detaches the listener, and can run only
 * once.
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

public class InactiveMembersActivity_ViewBinding implements Unbinder {
    private InactiveMembersActivity target;

    /**
     * The activity has no field for the back view, so it is held here only so that unbind can
     * detach its listener.
     */
    private View backView;

    public InactiveMembersActivity_ViewBinding(final InactiveMembersActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", TempSideSlipViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        // The debouncing listener collapses rapid repeated taps into a single OnViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InactiveMembersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a second unbind throw at the check
        // above.
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
