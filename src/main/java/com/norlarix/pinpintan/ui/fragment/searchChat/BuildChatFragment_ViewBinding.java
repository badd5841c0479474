/*
 * Looks up the list, the side bar and the side bar's container by id in the inflated layout and
 * assigns them to the fragment's fields. Each lookup throws if the id is missing or the view has
 * another type. unbind() nulls the same three fields and throws on a second call.
 */
package com.norlarix.pinpintan.ui.fragment.searchChat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SideBar;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class BuildChatFragment_ViewBinding implements Unbinder {
    private BuildChatFragment target;

    public BuildChatFragment_ViewBinding(BuildChatFragment target, View source) {
        this.target = target;

        target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvBookList'", TempRefreshRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        target.ll_sideBar = Utils.findRequiredViewAsType(source,R.id.ll_sideBar,"field 'll_sideBar'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        BuildChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBookList = null;
        target.sideBar = null;
        target.ll_sideBar = null;

    }
}
