/*
 * Binds a GoVerifiedActivity to its layout. The title, name, ID-number and phone views go into the
 * activity's fields, and clicks on the back row, the identification text and the confirm button go
 * to OnViewClicked. unbind nulls those four fields and detaches the three listeners; it throws if
 * the binding was already cleared.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoVerifiedActivity_ViewBinding implements Unbinder {
    private GoVerifiedActivity target;

    /**
     * These three view references exist only so unbind can remove their click listeners.
     */
    private View view2131296847;
    private View view2131297465;
    private View view2131296395;

    public GoVerifiedActivity_ViewBinding(final GoVerifiedActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // The back row, identification text and confirm button have no fields on the activity, so
        // each is found as a plain View and only receives a listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        view2131296847 = view;
        // A debouncing listener ignores further clicks until the current one is handled, so a
        // double tap does not start two scans or two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_identification, "method 'OnViewClicked'");
        view2131297465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnViewClicked'");
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoVerifiedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets means a repeated unbind hits the exception
        // above.
        this.target = null;

        target.tv_title = null;
        target.etName = null;
        target.etIdCard = null;
        target.etPhone = null;

        // Detaching the listeners removes their captured reference to the activity.
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131297465.setOnClickListener(null);
        view2131297465 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
    }
}
