/*
 * Connects InputPasswordActivity to its layout. The three fields are filled from the source view,
 * and the back button is routed to OnViewClicked. unbind clears all of these.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.PasswordText;

public class InputPasswordActivity_ViewBinding implements Unbinder {
    private InputPasswordActivity target;

    private View backView;

    public InputPasswordActivity_ViewBinding(final InputPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails here at once.
        target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", PasswordText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        // The debouncing listener drops a second click that follows too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputPasswordActivity target = this.target;
        // A second unbind call throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleContent = null;
        target.tvRemind = null;
        target.tvPwd = null;

        // The listener is removed so the button no longer holds the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
