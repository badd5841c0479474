/*
 * Binds ChangeNickNameActivity's title texts, name field, header image, clear icon and complete
 * button to its fields. It also routes clicks on the clear icon, complete button and back button
 * to OnViewClicked through ButterKnife's debouncing listener. unbind clears all of this and may
 * run only once.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
    private ChangeNickNameActivity target;

    /**
     * The three click targets are kept so unbind can remove their listeners; the clear icon and
     * complete button are also stored in activity fields, the back button only here.
     */
    private View viewClearName;
    private View viewComplete;
    private View viewBack;

    public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
        // One lookup serves both the field and the click binding, so castView checks the type of
        // the view already found instead of searching again.
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'OnViewClicked'");
        target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
        viewClearName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'OnViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // Back has no activity field, so it is found untyped and only gets a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeNickNameActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.tvTitleContent = null;
        target.etName = null;
        target.ivGroupHead = null;
        target.ivClearName = null;
        target.btnComplete = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which reference
        // the activity.
        viewClearName.setOnClickListener(null);
        viewClearName = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
