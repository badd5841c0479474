/*
 * Connects PointsRecordActivity to its layout. The title and list fields are filled from the
 * source view, and the back button is routed to OnViewClicked. unbind clears them.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class PointsRecordActivity_ViewBinding implements Unbinder {
    private PointsRecordActivity target;

    private View backView;

    public PointsRecordActivity_ViewBinding(final PointsRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        // The debouncing listener drops a repeat click that follows too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PointsRecordActivity target = this.target;
        // A second unbind call throws because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rvRecord = null;

        // The listener is removed so the button no longer holds the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
