/*
 * Connects GroupListActivity's fields and click handling to views found under the given root view,
 * and unbind undoes both. The constructor looks up the title text, the right-hand image, the
 * search box and the refreshable list. It routes clicks on the right image and on the back row to
 * the activity's OnViewClicked. Every lookup goes through ButterKnife's Utils, so a missing or
 * wrongly typed view fails at construction, and the quoted field description appears in the error.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GroupListActivity_ViewBinding implements Unbinder {
    private GroupListActivity target;
    /**
     * Kept only so unbind can detach the click listener set on the right image.
     */
    private View ivRightView;
    private View backView;

    public GroupListActivity_ViewBinding(final GroupListActivity groupListActivity, View view) {
        this.target = groupListActivity;
        groupListActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup feeds both the field and the click handler, which is why its description
        // names both.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
        groupListActivity.iv_right = Utils.castView(findRequiredView, R.id.iv_right, "field 'iv_right'", ImageView.class);
        this.ivRightView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before its
        // posted re-enable runs, so a double tap reaches OnViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupListActivity.OnViewClicked(view2);
            }
        });
        groupListActivity.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        groupListActivity.rvGroupList = Utils.findRequiredViewAsType(view, R.id.rv_groupList, "field 'rvGroupList'", TempRefreshRecyclerView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ll_back, "method 'OnViewClicked'");
        this.backView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupListActivity.OnViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        GroupListActivity groupListActivity = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (groupListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        groupListActivity.tv_title = null;
        groupListActivity.iv_right = null;
        groupListActivity.etSearch = null;
        groupListActivity.rvGroupList = null;
        this.ivRightView.setOnClickListener(null);
        this.ivRightView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
