/*
 * Attaches ChatFragment's rvChatList field to the required view with id rv_chat_list in the given
 * root, throwing if it is missing. unbind nulls the field and may run only once.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", TempRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChatList = null;
    }
}
