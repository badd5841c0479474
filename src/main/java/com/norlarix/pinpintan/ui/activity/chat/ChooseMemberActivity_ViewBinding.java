/*
 * Binds ChooseMemberActivity's title, right-hand text, search box, list and side bar fields to
 * views in the given root, and sends taps on the back image to OnViewClicked through a debouncing
 * listener. Every lookup is required, so a layout missing any of these ids fails at construction.
 * unbind nulls the same fields and detaches the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SideBar;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class ChooseMemberActivity_ViewBinding implements Unbinder {
    private ChooseMemberActivity target;

    private View backView;

    public ChooseMemberActivity_ViewBinding(final ChooseMemberActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClicked'");
        // Kept so unbind can detach the listener set next.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes a repeated unbind fail at the
        // check above.
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.etSearch = null;
        target.rvList = null;
        target.sideBar = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
