/*
 * Connects SearchGroupChatActivity's search label, tab strip and view pager to the layout. Clicks
 * on the search label and the back area go to OnViewClicked through debouncing listeners; unbind
 * detaches both listeners and clears the fields.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class SearchGroupChatActivity_ViewBinding implements Unbinder {
    private SearchGroupChatActivity target;
    private View view2131297569;
    private View view2131296847;

    public SearchGroupChatActivity_ViewBinding(final SearchGroupChatActivity target, View source) {
        this.target = target;

        View view;
        // The search label is both a field and a click target. It is looked up once as a plain
        // view, cast to TextView for the field and kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131297569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The tab strip and pager are found by id and type-checked; a missing id or the wrong view
        // class throws during binding.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_left_back, "method 'OnViewClicked'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeat call fail with IllegalStateException. Removing the
        // two listeners drops their references to the activity.
        SearchGroupChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.tabLayout = null;
        target.vpList = null;

        view2131297569.setOnClickListener(null);
        view2131297569 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
    }
}
