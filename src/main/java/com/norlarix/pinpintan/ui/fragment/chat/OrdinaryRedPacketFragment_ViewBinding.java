/*
 * Binds the fragment's views by id and routes clicks on the send button and the cover area to
 * OnViewClicked. It uses debounced listeners that drop rapid repeat clicks. The two clickable
 * views are kept so unbind can remove their listeners; unbind also nulls every bound field and
 * throws if it runs twice.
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

public class OrdinaryRedPacketFragment_ViewBinding implements Unbinder {
    private OrdinaryRedPacketFragment target;

    private View sendPickerView;
    private View coverView;

    public OrdinaryRedPacketFragment_ViewBinding(final OrdinaryRedPacketFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the
        // description string names the field in the message.
        target.etRedPickerCount = Utils.findRequiredViewAsType(source, R.id.et_red_picker_count, "field 'etRedPickerCount'", EditText.class);
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
        target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // Both clickable views are stored as fields and share one handler, which switches on the
        // view id.
        view = Utils.findRequiredView(source, R.id.bt_send_picker, "field 'btnSendPicker' and method 'OnViewClicked'");
        target.btnSendPicker = Utils.castView(view, R.id.bt_send_picker, "field 'btnSendPicker'", Button.class);
        sendPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_cover, "field 'clCover' and method 'OnViewClicked'");
        target.clCover = Utils.castView(view, R.id.cl_cover, "field 'clCover'", ConstraintLayout.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OrdinaryRedPacketFragment target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRedPickerCount = null;
        target.tvGroupMemberCount = null;
        target.etTotalAmount = null;
        target.etRemark = null;
        target.tvAmount = null;
        target.tvRemind = null;
        target.btnSendPicker = null;
        target.clCover = null;

        // Removing the listeners drops their hold on the fragment, which each anonymous listener
        // reaches through target.
        sendPickerView.setOnClickListener(null);
        sendPickerView = null;
        coverView.setOnClickListener(null);
        coverView = null;
    }
}
