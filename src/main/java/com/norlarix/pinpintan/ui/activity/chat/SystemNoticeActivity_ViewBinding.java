/*
 * Binds the title, clear icon and list views in SystemNoticeActivity's layout to the activity's
 * fields, and sends taps on the clear icon and the back button to OnViewClicked; unbind undoes all
 * of it.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class SystemNoticeActivity_ViewBinding implements Unbinder {

    private SystemNoticeActivity target;
    private View ivRightView;
    private View ibBackView;


    /**
     * Each lookup throws an exception naming the field or method if its id is missing from the
     * layout. The clear-icon view is fetched once and used both as the field and as a click
     * source.
     */
    public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        ivRightView = view;
        // The listener is debounced, so rapid repeat taps are dropped; the view is kept so that
        // unbind can remove the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        // The back button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnViewClicked'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws. Fields are nulled and listeners removed so the
        // views no longer refer to the activity.
        SystemNoticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.iv_right = null;
        target.rvList = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
