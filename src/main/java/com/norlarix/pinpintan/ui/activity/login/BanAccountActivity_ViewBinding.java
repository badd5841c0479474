/*
 * Binds BanAccountActivity's annotated views and click handler in the Butter Knife pattern. The
 * constructor looks up each required view in source, writes it into the activity's fields, and
 * routes clicks on the back row and both copy icons to OnViewClicked. The three clicked views are
 * kept here so unbind can detach their listeners exactly once.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class BanAccountActivity_ViewBinding implements Unbinder {
    private BanAccountActivity target;

    private View viewBack;
    private View viewCopyQq;
    private View viewCopyPhone;

    /**
     * Each findRequired call throws if the id is missing from source, and the quoted text names
     * the field or method in that error.
     */
    public BanAccountActivity_ViewBinding(final BanAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mTvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_account_status, "field 'mTvAccountStatus'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQQ'", LinearLayout.class);
        target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        viewBack = view;
        // The debouncing listener briefly ignores further clicks after one is delivered, so a
        // quick double tap calls OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_qq, "method 'OnViewClicked'");
        viewCopyQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_phone, "method 'OnViewClicked'");
        viewCopyPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because the first set target to null. Otherwise it clears the
     * activity's view fields and removes the three listeners, so the views no longer refer back to
     * the activity.
     */
    @Override
    public void unbind() {
        BanAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvAccountStatus = null;
        target.mTvNum = null;
        target.mTvPhone = null;
        target.mTvRemark = null;
        target.mLlQQ = null;
        target.mLlPhone = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCopyQq.setOnClickListener(null);
        viewCopyQq = null;
        viewCopyPhone.setOnClickListener(null);
        viewCopyPhone = null;
    }
}
