/*
 * Butter Knife view binding for GroupQRCodeActivity. The constructor assigns each required view
 * from source to the activity's fields and sends clicks on the back view to OnViewClicked.
 * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has the
 * wrong type. unbind undoes all of this and may run only once.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class GroupQRCodeActivity_ViewBinding implements Unbinder {
    private GroupQRCodeActivity target;

    /**
     * The activity has no field for the back view, so the binding keeps it here so that unbind can
     * detach its listener.
     */
    private View backView;

    public GroupQRCodeActivity_ViewBinding(final GroupQRCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QR_code, "field 'ivQRCode'", ImageView.class);
        target.tvQRCodeNoShow = Utils.findRequiredViewAsType(source, R.id.tv_QR_code_no_show, "field 'tvQRCodeNoShow'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        // Butter Knife's debouncing listener ignores further taps until the current one has been
        // dispatched, so a rapid double tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind call fails at the
        // check above.
        this.target = null;

        target.tv_title = null;
        target.ivGroupAvatar = null;
        target.tvGroupName = null;
        target.ivQRCode = null;
        target.tvQRCodeNoShow = null;
        target.tvRemind = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
