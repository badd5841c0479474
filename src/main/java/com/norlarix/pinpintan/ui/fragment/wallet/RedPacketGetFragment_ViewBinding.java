/*
 * Binds RedPacketGetFragment's list field to the required list view with that id and sets it to
 * null on unbind. Unbinding twice throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.fragment.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class RedPacketGetFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private RedPacketGetFragment target;

    public RedPacketGetFragment_ViewBinding(RedPacketGetFragment target, View source) {
        this.target = target;

        target.listRecord = Utils.findRequiredViewAsType(source, R.id.list_record, "field 'listRecord'", TempRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        RedPacketGetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRecord = null;
    }
}
