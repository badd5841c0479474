/*
 * Butter Knife view binding for GroupScreenshotActivity. The constructor fills tv_title and rvList
 * from source and sends back-view clicks to OnViewClicked through a debouncing listener. Lookups
 * throw if an id is missing or has the wrong type. unbind nulls the fields, detaches the listener,
 * and throws IllegalStateException if called a second time.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GroupScreenshotActivity_ViewBinding implements Unbinder {
    private GroupScreenshotActivity target;

    /**
     * Kept only so that unbind can remove the click listener, because the activity has no field
     * for this view.
     */
    private View backView;

    public GroupScreenshotActivity_ViewBinding(final GroupScreenshotActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        // Repeated quick taps are collapsed into one call to OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupScreenshotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of
        // touching released views.
        this.target = null;

        target.tv_title = null;
        target.rvList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
