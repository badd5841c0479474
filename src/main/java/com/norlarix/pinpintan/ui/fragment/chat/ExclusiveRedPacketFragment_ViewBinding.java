/*
 * Binds ExclusiveRedPacketFragment's inputs and labels from the inflated view. It gives the send
 * button, cover and member entry one shared debouncing listener that calls OnViewClicked. Each
 * clickable view is looked up once and then cast for its field, so both the field and the listener
 * use the same view. unbind clears all fields and listeners and may run only once.
 */
package com.norlarix.pinpintan.ui.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

/**
 * Wires the fragment's annotated views and the click handler shared by the send button, the cover
 * and the member choice.
 */
public class ExclusiveRedPacketFragment_ViewBinding implements Unbinder {
    private ExclusiveRedPacketFragment target;

    private View sendPickerView;
    private View coverView;
    private View chooseMemberView;

    public ExclusiveRedPacketFragment_ViewBinding(final ExclusiveRedPacketFragment target, View source) {
        this.target = target;

        View view;
        target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // One listener instance serves all three views, because OnViewClicked tells them apart by
        // id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        };
        // A required lookup fails right away if the layout lacks the id, naming the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.bt_send_picker, "field 'btnSendPicker' and method 'OnViewClicked'");
        target.btnSendPicker = Utils.castView(view, R.id.bt_send_picker, "field 'btnSendPicker'", Button.class);
        sendPickerView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.cl_cover, "field 'clCover' and method 'OnViewClicked'");
        target.clCover = Utils.castView(view, R.id.cl_cover, "field 'clCover'", ConstraintLayout.class);
        coverView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.tv_choose_member, "field 'tvChooseMember' and method 'OnViewClicked'");
        target.tvChooseMember = Utils.castView(view, R.id.tv_choose_member, "field 'tvChooseMember'", TextView.class);
        chooseMemberView = view;
        view.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        ExclusiveRedPacketFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTotalAmount = null;
        target.etRemark = null;
        target.tvAmount = null;
        target.tvRemind = null;
        target.btnSendPicker = null;
        target.clCover = null;
        target.tvChooseMember = null;

        // Clearing the listeners lets the views drop their link to the fragment.
        sendPickerView.setOnClickListener(null);
        sendPickerView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        chooseMemberView.setOnClickListener(null);
        chooseMemberView = null;
    }
}
