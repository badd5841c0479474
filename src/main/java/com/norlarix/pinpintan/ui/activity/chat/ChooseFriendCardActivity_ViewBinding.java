/*
 * Binds ChooseFriendCardActivity's title, search box, list and side bar fields to views found in
 * the given root, and routes clicks on the back view to the activity's OnViewClicked. The
 * constructor fills the fields and unbind reverses it, nulling each field and removing the click
 * listener. After unbind the activity must not touch those fields.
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

public class ChooseFriendCardActivity_ViewBinding implements Unbinder {
    private ChooseFriendCardActivity target;

    private View backView;

    public ChooseFriendCardActivity_ViewBinding(final ChooseFriendCardActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvBookList'", TempRefreshRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        // The back view is kept in a field so unbind can detach its click listener; the required
        // lookup fails fast if the layout lacks ll_back.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap on back reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseFriendCardActivity target = this.target;
        // Because target is cleared right after this check, a second unbind call throws here
        // instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.etSearch = null;
        target.rvBookList = null;
        target.sideBar = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
