/*
 * Looks up the refreshable list and the one-key button by id in the inflated layout. Each button
 * click is passed to target.OnViewClicked. Both lookups throw if the id is missing or the view has
 * another type, so the layout must contain both ids.
 */
package com.norlarix.pinpintan.ui.fragment.redPacket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * Binds the fragment's list view and wires the one-key grab button's click to the fragment; unbind()
 * reverses every assignment made here.
 */
public class UnfinishedRedPacketFragment_ViewBinding implements Unbinder {
    private UnfinishedRedPacketFragment target;

    private View clickableView;

    public UnfinishedRedPacketFragment_ViewBinding(final UnfinishedRedPacketFragment target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_one, "method 'OnViewClicked'");
        clickableView = view;
        // Butter Knife's debouncing listener ignores further clicks until a re-enable posted to
        // the main thread has run, so a fast double tap calls OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UnfinishedRedPacketFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
