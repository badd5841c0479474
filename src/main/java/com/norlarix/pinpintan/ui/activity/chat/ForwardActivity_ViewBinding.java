/*
 * Wires ForwardActivity's layout views into its fields and routes clicks on the back and
 * build-chat buttons to OnViewClicked. The constructor binds, and unbind reverses every step; they
 * are meant to be called once each, in that order.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class ForwardActivity_ViewBinding implements Unbinder {
    private ForwardActivity target;

    /**
     * Kept so unbind can detach the click listeners it attached.
     */
    private View backView;
    private View buildChatView;

    public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView variants fail with the quoted field or method name if the layout lacks
        // the id.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_build_chat, "method 'OnViewClicked'");
        buildChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForwardActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvList = null;

        backView.setOnClickListener(null);
        backView = null;
        buildChatView.setOnClickListener(null);
        buildChatView = null;
    }
}
