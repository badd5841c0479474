/*
 * Binds the title, the tab layout and the pager of UnfinishedRedPickerActivity from the inflated
 * view and routes debounced back-arrow clicks to OnViewClicked. unbind nulls those fields and
 * detaches the listener, and it may run only once.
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

public class UnfinishedRedPickerActivity_ViewBinding implements Unbinder {
    private UnfinishedRedPickerActivity target;
    /**
     * Kept only so unbind can clear the listener it set.
     */
    private View backView;

    public UnfinishedRedPickerActivity_ViewBinding(final UnfinishedRedPickerActivity target, View source) {
        this.target = target;
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
        // Looked up without a type because only setOnClickListener is needed on it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UnfinishedRedPickerActivity target = this.target;
        // Throws when bindings were already cleared; target is nulled before the fields so that
        // any repeat call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.vpList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
