/*
 * Binds TransactionRecordActivity's month label, pager and tab strip from the inflated layout. It
 * sends debounced clicks on the month label and the top-bar finish view to the shared
 * OnViewClicked, which tells them apart by id. unbind clears the three fields and both listeners,
 * and can run only once.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
    private TransactionRecordActivity target;
    /**
     * The month label view, held so unbind can remove its listener.
     */
    private View monthView;
    /**
     * The finish view, held for the same reason.
     */
    private View clickedView;

    public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
        this.target = target;
        // tv_right is both a field and a click target, so it is found once and then cast; castView
        // throws if it is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        this.monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // Each lookup throws if the id is missing or the view has another type.
        target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_transaction_record, "field 'vpRecord'", TempSideSlipViewPager.class);
        target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", SlidingTabLayout.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.topBar_finish, "method 'OnViewClicked'");
        this.clickedView = view2;
        // Both listeners call the same method; OnViewClicked branches on the clicked view's id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionRecordActivity target = this.target;
        if (target == null) {
            // target is nulled below, so a second unbind throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRight = null;
        target.vpRecord = null;
        target.tabRecord = null;
        monthView.setOnClickListener(null);
        monthView = null;
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
