/*
 * Connects LuckRedPickerFragment to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the matching target field. It also gives the send button and the
 * cover area debouncing click listeners that forward to OnViewClicked. unbind reverses this by
 * nulling the target fields and removing both listeners, and it can succeed only once per binding.
 */
package com.norlarix.pinpintan.ui.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class LuckRedPickerFragment_ViewBinding implements Unbinder {
    private LuckRedPickerFragment target;

    /**
     * Kept so unbind can detach the click listeners after the target fields are cleared.
     */
    private View sendPickerView;
    private View coverView;

    public LuckRedPickerFragment_ViewBinding(final LuckRedPickerFragment target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.etRedPickerCount = Utils.findRequiredViewAsType(source, R.id.et_red_picker_count, "field 'etRedPickerCount'", EditText.class);
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
        target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // Looked up as a plain View first, so the same reference is cast into the field and also
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_send_picker, "field 'btnSendPicker' and method 'OnViewClicked'");
        target.btnSendPicker = Utils.castView(view, R.id.btn_send_picker, "field 'btnSendPicker'", Button.class);
        sendPickerView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.flRemark = Utils.findRequiredViewAsType(source, R.id.fl_remark, "field 'flRemark'", FrameLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_cover, "field 'clCover' and method 'OnViewClicked'");
        target.clCover = Utils.castView(view, R.id.cl_cover, "field 'clCover'", ConstraintLayout.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LuckRedPickerFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.etRedPickerCount = null;
        target.tvGroupMemberCount = null;
        target.etTotalAmount = null;
        target.etRemark = null;
        target.tvAmount = null;
        target.tvRemind = null;
        target.btnSendPicker = null;
        target.flRemark = null;
        target.tvRemark = null;
        target.clCover = null;

        // Removing the listeners drops their references to the fragment.
        sendPickerView.setOnClickListener(null);
        sendPickerView = null;
        coverView.setOnClickListener(null);
        coverView = null;
    }
}
