/*
 * Wires RedPacketCoverActivity to its layout. It fills tv_title and viewPager from the source view
 * by id, with a type check. It attaches debouncing click listeners to iv_back and tv_right, and
 * both forward to OnViewClicked. unbind reverses all of this.
 */
package com.norlarix.pinpintan.ui.activity.redpacket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class RedPacketCoverActivity_ViewBinding implements Unbinder {
    private RedPacketCoverActivity target;

    private View viewTvRight;
    private View viewIvBack;

    public RedPacketCoverActivity_ViewBinding(final RedPacketCoverActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TempSideSlipViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewIvBack = view;
        // DebouncingOnClickListener drops repeat taps that arrive close together, so a double tap
        // cannot save and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnViewClicked'");
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketCoverActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.viewPager = null;

        // Detaching the listeners ensures a later click cannot call into the released activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
