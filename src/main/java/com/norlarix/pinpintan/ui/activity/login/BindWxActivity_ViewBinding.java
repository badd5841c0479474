/*
 * Butter Knife bindings for BindWxActivity. The constructor sets its four view fields from source
 * and sends clicks on the right-hand text, the WeChat icon and the submit button to OnViewClicked;
 * unbind clears them once.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class BindWxActivity_ViewBinding implements Unbinder {
    private BindWxActivity target;

    private View viewRight;
    private View viewWeChat;
    private View viewSubmit;

    public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // tv_right and the WeChat icon are both fields and click targets, so one lookup feeds
        // castView and the listener. The submit button is only a click target and has no field.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_choose_we_chat, "field 'ivChooseWeChat' and method 'OnViewClicked'");
        target.ivChooseWeChat = Utils.castView(view, R.id.iv_choose_we_chat, "field 'ivChooseWeChat'", ImageView.class);
        viewWeChat = view;
        // Debouncing keeps a quick double tap on the icon from starting authorization twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. The listeners are removed so the views
     * no longer hold the activity.
     */
    @Override
    public void unbind() {
        BindWxActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvRight = null;
        target.ivChooseWeChat = null;
        target.tvDesc = null;

        viewRight.setOnClickListener(null);
        viewRight = null;
        viewWeChat.setOnClickListener(null);
        viewWeChat = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
