/*
 * Binds the activity's title, comment list, input and release button from a root view, and routes
 * taps on release and back to OnViewClicked through debouncing listeners. unbind clears the fields
 * and listeners once; a second call throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class UserDynamicDetailActivity_ViewBinding implements Unbinder {
    private UserDynamicDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewRelease;

    private View viewBack;

    public UserDynamicDetailActivity_ViewBinding(final UserDynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", TempRefreshRecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'OnViewClicked'");
        target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
        viewRelease = view;
        // DebouncingOnClickListener ignores a second tap arriving before the first has been
        // handled, which limits double publishes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // Back has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserDynamicDetailActivity target = this.target;
        // The null target marks bindings already cleared, which makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvComment = null;
        target.etComment = null;
        target.btnRelease = null;

        viewRelease.setOnClickListener(null);
        viewRelease = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
