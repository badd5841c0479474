/*
 * Butter Knife binding for GroupAssistantActivity: the constructor looks up six views by id,
 * assigns them to the activity's fields, and attaches a debounced listener to five clickable
 * views. Every listener forwards the tap to OnViewClicked, which branches on the view id. The
 * clickable views are kept in fields only so that unbind can detach them. Each findRequired lookup
 * throws if its id is absent from the layout set in initContentView, so binding must happen after
 * setContentView.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class GroupAssistantActivity_ViewBinding implements Unbinder {
    private GroupAssistantActivity target;

    /**
     * One field per clickable view, because the listeners live only on the views and unbind must
     * reach each one to remove it.
     */
    private View viewBack;
    private View viewResetToken;
    private View viewCopyInfo;
    private View viewApi;
    private View viewCopyInvite;

    public GroupAssistantActivity_ViewBinding(final GroupAssistantActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, so each result is copied into its own field
        // before the next lookup overwrites it.
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvGroupNo = Utils.findRequiredViewAsType(source, R.id.tv_group_no, "field 'tvGroupNo'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewBack = view;
        // Debouncing means a quick double tap, such as on reset token, reaches OnViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_token, "method 'OnViewClicked'");
        viewResetToken = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_info, "method 'OnViewClicked'");
        viewCopyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_api, "method 'OnViewClicked'");
        viewApi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_invite, "method 'OnViewClicked'");
        viewCopyInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupAssistantActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity would throw NullPointerException, so
        // unbind must come after the activity's last use of its views.
        target.tv_title = null;
        target.ivPic = null;
        target.tvGroupNo = null;
        target.tvInviteCode = null;
        target.tvNickName = null;
        target.tvToken = null;

        // Detaching each listener removes the reference from the view back to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewResetToken.setOnClickListener(null);
        viewResetToken = null;
        viewCopyInfo.setOnClickListener(null);
        viewCopyInfo = null;
        viewApi.setOnClickListener(null);
        viewApi = null;
        viewCopyInvite.setOnClickListener(null);
        viewCopyInvite = null;
    }
}
