/*
 * Binds BuildGroupActivity's title, right-hand text, search box, friend list and side bar to their
 * layout views by id. Debounced clicks on the right-hand text and the back view are routed to the
 * activity's OnViewClicked, which tells them apart by view id. unbind clears the five fields,
 * detaches both listeners and throws if it runs a second time.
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

public class BuildGroupActivity_ViewBinding implements Unbinder {
    private BuildGroupActivity target;

    private View viewTvRight;
    private View viewIvBack;

    public BuildGroupActivity_ViewBinding(final BuildGroupActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_right is looked up once and serves as both the activity's field and a click source.
        // The quoted description is what Utils reports if the view is missing or of the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rvBookList'", TempRefreshRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
        // The back view is kept only in this binding, so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else means a repeated call throws at the null check.
        BuildGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.etSearch = null;
        target.rvBookList = null;
        target.sideBar = null;

        // Detaching both listeners stops the views from calling into the activity after release.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
