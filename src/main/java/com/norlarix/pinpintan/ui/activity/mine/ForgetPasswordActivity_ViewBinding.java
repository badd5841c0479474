/*
 * Connects a ForgetPasswordActivity to its inflated layout. The constructor finds the title,
 * phone, code and two password fields plus the send-code and confirm buttons and stores them on
 * the activity. Clicks on those two buttons and on the back row all go to the activity's
 * OnViewClicked. unbind reverses this once: it nulls the fields and detaches the three listeners.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.views.WHawkTimerBtn;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ForgetPasswordActivity target;

    /**
     * Kept only so unbind can detach this view's click listener; the next two fields serve the
     * same purpose.
     */
    private View view2131296417;
    private View view2131296395;
    private View view2131296847;

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirmPwd, "field 'etConfirmPwd'", EditText.class);
        // The send-code button is both a field and a click target, so it is found once as a plain
        // View, then cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_sendCode, "field 'btnSendCode' and method 'OnViewClicked'");
        target.btnSendCode = Utils.castView(view, R.id.btn_sendCode, "field 'btnSendCode'", WHawkTimerBtn.class);
        view2131296417 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches OnViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // The back row only needs a listener, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.etPhone = null;
        target.etCode = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;
        target.btnSendCode = null;
        target.btnConfirm = null;

        // Removing the listeners drops their references to the activity, so these views no longer
        // keep it reachable.
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
    }
}
