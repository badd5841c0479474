/*
 * Connects VerifiedActivity's fields and click handler to views in its layout, and later
 * disconnects them. The constructor looks up each id under the given root view, stores it in the
 * activity's package-visible fields, and routes clicks on the back arrow and both verify buttons
 * to OnViewClicked. unbind may be called once: it clears the fields and listeners, and it throws
 * if called again.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
    private VerifiedActivity target;

    private View changeVerifiedView;

    private View backView;

    private View goVerifiedView;

    /**
     * Every lookup is required, so the layout must contain each id here or Butter Knife throws
     * with the quoted field description. btn_change_verified is both a field and a click target,
     * so it is looked up once and then cast to Button.
     */
    public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvVerifiedStatus = Utils.findRequiredViewAsType(source, R.id.tv_verified_status, "field 'tvVerifiedStatus'", TextView.class);
        target.clNoVerified = Utils.findRequiredViewAsType(source, R.id.cl_no_verified, "field 'clNoVerified'", ConstraintLayout.class);
        target.clIsVerified = Utils.findRequiredViewAsType(source, R.id.cl_is_verified, "field 'clIsVerified'", ConstraintLayout.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_change_verified, "field 'btnChangeVerified' and method 'OnViewClicked'");
        target.btnChangeVerified = Utils.castView(view, R.id.btn_change_verified, "field 'btnChangeVerified'", Button.class);
        changeVerifiedView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one
        // GoVerifiedActivity instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_verified, "method 'OnViewClicked'");
        goVerifiedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifiedActivity target = this.target;
        // target doubles as the bound flag: nulling it first makes a second unbind fail at once
        // instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tvVerifiedStatus = null;
        target.clNoVerified = null;
        target.clIsVerified = null;
        target.tvIdCard = null;
        target.btnChangeVerified = null;

        changeVerifiedView.setOnClickListener(null);
        changeVerifiedView = null;
        backView.setOnClickListener(null);
        backView = null;
        goVerifiedView.setOnClickListener(null);
        goVerifiedView = null;
    }
}
