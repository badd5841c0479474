/*
 * Binds BuildChatActivity's title, sliding tab strip and view pager to their layout views by id.
 * Debounced clicks on the back view are routed to the activity's OnViewClicked. unbind clears the
 * three fields and the back view's listener, and it throws if called a second time.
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

public class BuildChatActivity_ViewBinding implements Unbinder {
    private BuildChatActivity target;

    private View viewIvBack;

    public BuildChatActivity_ViewBinding(final BuildChatActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
        // The back view is not an activity field; it is held here only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and nulling target first makes a second unbind fail at the null check instead of
        // touching cleared references.
        BuildChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.vpList = null;

        // Removing the listener keeps the back view from calling into a released activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
