/*
 * Looks up the five views that TransferGroupLeaderActivity declares with @BindView in the inflated
 * source view and routes back-arrow clicks to OnViewClicked; unbind undoes both and may run only
 * once.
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

public class TransferGroupLeaderActivity_ViewBinding implements Unbinder {
    private TransferGroupLeaderActivity target;
    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    private View backView;

    public TransferGroupLeaderActivity_ViewBinding(final TransferGroupLeaderActivity target, View source) {
        this.target = target;
        View view;
        // Throws when the id is missing or has another type, naming the field in the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'rvList'", TempRefreshRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        // The debouncing listener filters out rapid repeat clicks, so a quick double tap calls
        // OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransferGroupLeaderActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.etSearch = null;
        target.rvList = null;
        target.sideBar = null;

        // The listener holds the activity, so it is detached before the view reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
