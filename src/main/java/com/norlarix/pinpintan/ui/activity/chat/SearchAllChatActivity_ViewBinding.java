/*
 * Binds SearchAllChatActivity's search box and result list from the inflated view and routes
 * clicks on the back area to OnViewClicked; unbind reverses this and can run only once.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SearchAllChatActivity_ViewBinding implements Unbinder {
    private SearchAllChatActivity target;
    private View view2131296847;

    public SearchAllChatActivity_ViewBinding(final SearchAllChatActivity target, View source) {
        this.target = target;

        View view;
        // A lookup throws if the id is missing from the layout or the view has the wrong type, and
        // the message names the field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_left_back, "method 'OnViewClicked'");
        view2131296847 = view;
        // The debouncing listener collapses rapid repeated taps, so one burst of taps triggers
        // finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchAllChatActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvList = null;

        view2131296847.setOnClickListener(null);
        view2131296847 = null;
    }
}
