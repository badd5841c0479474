/*
 * Fills RedPacketRecordActivity's tab strip and pager fields from an inflated layout, and sends
 * clicks on the top-bar finish view to OnViewClicked through a debouncing listener. unbind
 * reverses both and may run only once.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
    private RedPacketRecordActivity target;
    /**
     * Held so unbind can remove the click listener set in the constructor.
     */
    private View finishView;

    public RedPacketRecordActivity_ViewBinding(RedPacketRecordActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has a different type.
        target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", SlidingTabLayout.class);
        target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", TempSideSlipViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.topBar_finish, "method 'OnViewClicked'");
        this.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketRecordActivity target = this.target;
        if (target == null) {
            // target is cleared just below, so this guard rejects a second unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabRecord = null;
        target.vpRecord = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
