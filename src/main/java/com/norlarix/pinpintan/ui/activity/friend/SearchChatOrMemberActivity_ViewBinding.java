/*
 * Connects the search activity to its layout. The constructor assigns the search box and list
 * fields by view id and routes clicks on the back view to OnViewClicked through a debouncing
 * listener, which ignores repeat clicks in quick succession. unbind clears those fields and
 * detaches the listener. A second unbind call throws because the target reference is already null.
 */
package com.norlarix.pinpintan.ui.activity.friend;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SearchChatOrMemberActivity_ViewBinding implements Unbinder {
    private SearchChatOrMemberActivity target;

    private View backView;

    public SearchChatOrMemberActivity_ViewBinding(final SearchChatOrMemberActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchChatOrMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
