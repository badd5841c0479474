/*
 * Binds RedPacketSendFragment's list field to the required list view with that id and clears it on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.fragment.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class RedPacketSendFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so later unbind calls detect the released state.
     */
    private RedPacketSendFragment target;

    public RedPacketSendFragment_ViewBinding(RedPacketSendFragment target, View source) {
        this.target = target;

        target.listRecord = Utils.findRequiredViewAsType(source, R.id.list_record, "field 'listRecord'", TempRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        RedPacketSendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRecord = null;
    }
}
