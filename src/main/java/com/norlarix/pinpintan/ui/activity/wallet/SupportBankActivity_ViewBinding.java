/*
 * Binds SupportBankActivity's list view from the inflated layout and forwards debounced back-icon
 * clicks to OnViewClicked. unbind clears the field and the listener, and rejects a second call.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SupportBankActivity_ViewBinding implements Unbinder {
    private SupportBankActivity target;
    /**
     * Kept so unbind can detach the listener.
     */
    private View backView;

    public SupportBankActivity_ViewBinding(SupportBankActivity target, View source) {
        this.target = target;
        // Throws if rv_list is missing or is not a TempRefreshRecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupportBankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.rvList = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
