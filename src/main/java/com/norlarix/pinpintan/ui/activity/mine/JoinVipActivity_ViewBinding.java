/*
 * Binds a JoinVipActivity to its layout. The avatar, nickname, id text, tier list and join button
 * go into the activity's fields. Clicks on the join button, the back row and the VIP-rule text go
 * to OnViewClicked. unbind, which may run once, nulls the five fields and detaches the three
 * listeners.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class JoinVipActivity_ViewBinding implements Unbinder {
    private JoinVipActivity target;

    /**
     * Kept only so unbind can remove this view's listener; the next two fields serve the same
     * purpose.
     */
    private View view2131296401;
    private View view2131296847;
    private View view2131297623;

    public JoinVipActivity_ViewBinding(final JoinVipActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        // The join button is both a field and a click target, so it is found once, cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_joinVip, "field 'btnJoinVip' and method 'OnViewClicked'");
        target.btnJoinVip = Utils.castView(view, R.id.btn_joinVip, "field 'btnJoinVip'", Button.class);
        view2131296401 = view;
        // The debouncing listener ignores repeat clicks until the current one is handled, so a
        // double tap does not open two pay dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // The back row and the VIP-rule text only need listeners, so the activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vipRule, "method 'OnViewClicked'");
        view2131297623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JoinVipActivity target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvId = null;
        target.rvList = null;
        target.btnJoinVip = null;

        // Removing the listeners drops their references to the activity.
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131297623.setOnClickListener(null);
        view2131297623 = null;
    }
}
