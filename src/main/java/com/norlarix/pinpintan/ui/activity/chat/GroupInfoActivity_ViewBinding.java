/*
 * Connects a GroupInfoActivity to its layout. The constructor assigns twenty-one view fields and
 * attaches one debounced click listener to each of eighteen views, all forwarding to the
 * activity's OnViewClicked, which tells them apart by id. Several views, such as tv_seeMoreMember
 * and the three switches, are both fields and click targets. unbind reverses all of this and may
 * be called only once, because the first call clears the target reference.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

/**
 * Binds the views of a GroupInfoActivity to its fields and routes the clicks of its rows, switches
 * and buttons to OnViewClicked.
 */
public class GroupInfoActivity_ViewBinding implements Unbinder {
    private GroupInfoActivity target;
    /**
     * Holds the clickable views so unbind can detach them. Its length must equal the number of ids
     * in the constructor: a longer id list would overflow it, and a shorter one would leave null
     * slots that unbind dereferences.
     */
    private final View[] clickViews = new View[18];

    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // a layout change fails when the binding is built rather than at first use.
        target.tvSeeMoreMember = Utils.findRequiredViewAsType(source, R.id.tv_seeMoreMember, "field 'tvSeeMoreMember'", TextView.class);
        target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_groupAvatar, "field 'ivGroupAvatar'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
        target.tvMyGroupNickname = Utils.findRequiredViewAsType(source, R.id.tv_myGroupNickname, "field 'tvMyGroupNickname'", TextView.class);
        target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_groupNotice, "field 'tvGroupNotice'", TextView.class);
        target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_groupNum, "field 'tvGroupNum'", TextView.class);
        target.swTopping = Utils.findRequiredViewAsType(source, R.id.sw_topping, "field 'swTopping'", Switch.class);
        target.swDisturb = Utils.findRequiredViewAsType(source, R.id.sw_disturb, "field 'swDisturb'", Switch.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", TempRefreshRecyclerView.class);
        target.llGroupManagement = Utils.findRequiredViewAsType(source, R.id.ll_groupManagement, "field 'llGroupManagement'", LinearLayout.class);
        target.btnQuitOrDisbandGroup = Utils.findRequiredViewAsType(source, R.id.btn_quitOrDisbandGroup, "field 'btnQuitOrDisbandGroup'", Button.class);
        target.llGroupClear = Utils.findRequiredViewAsType(source, R.id.ll_groupClear, "field 'llGroupClear'", LinearLayout.class);
        target.tvGroupClear = Utils.findRequiredViewAsType(source, R.id.tv_groupClear, "field 'tvGroupClear'", TextView.class);
        target.llGroupClearNow = Utils.findRequiredViewAsType(source, R.id.ll_groupClearNow, "field 'llGroupClearNow'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.flSetGrad = Utils.findRequiredViewAsType(source, R.id.fl_setGrad, "field 'flSetGrad'", FrameLayout.class);
        target.rlSetGrad = Utils.findRequiredViewAsType(source, R.id.rl_setGrad, "field 'rlSetGrad'", RelativeLayout.class);
        target.llSetGrad = Utils.findRequiredViewAsType(source, R.id.ll_setGrad, "field 'llSetGrad'", LinearLayout.class);
        target.llSetGradOne = Utils.findRequiredViewAsType(source, R.id.ll_setGradOne, "field 'llSetGradOne'", LinearLayout.class);
        target.swBanRedPacket = Utils.findRequiredViewAsType(source, R.id.sw_banRedPacket, "field 'swBanRedPacket'", Switch.class);
        target.tvSetGrad = Utils.findRequiredViewAsType(source, R.id.tv_setGrad, "field 'tvSetGrad'", TextView.class);
        // every clickable view goes to the one handler, which switches on the id
        int[] ids = {R.id.img_back, R.id.tv_seeMoreMember, R.id.iv_groupAvatar, R.id.rl_group_avatar, R.id.rl_group_my_name, R.id.rl_group_notice, R.id.ll_qr_code, R.id.ll_groupManagement, R.id.ll_complain, R.id.btn_cancel, R.id.btn_quitOrDisbandGroup, R.id.ll_groupClear, R.id.ll_groupClearNow, R.id.sw_disturb, R.id.rl_search_group_chat, R.id.sw_topping, R.id.ll_setGrad, R.id.sw_banRedPacket};
        for (int i = 0; i < ids.length; i++) {
            // For sw_disturb, sw_topping and sw_banRedPacket, CompoundButton toggles the checked
            // state before it calls the listener, so OnViewClicked reads the new value.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'OnViewClicked'");
            // The listener captures the constructor parameter target, not the field, so clearing
            // the field in unbind does not release the activity; only removing the listener does.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        GroupInfoActivity target = this.target;
        // The field is cleared before the views, so a second unbind fails here instead of on null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSeeMoreMember = null;
        target.ivGroupAvatar = null;
        target.tvGroupName = null;
        target.tvMyGroupNickname = null;
        target.tvGroupNotice = null;
        target.tvGroupNum = null;
        target.swTopping = null;
        target.swDisturb = null;
        target.rvMember = null;
        target.llGroupManagement = null;
        target.btnQuitOrDisbandGroup = null;
        target.llGroupClear = null;
        target.tvGroupClear = null;
        target.llGroupClearNow = null;
        target.tv_title = null;
        target.flSetGrad = null;
        target.rlSetGrad = null;
        target.llSetGrad = null;
        target.llSetGradOne = null;
        target.swBanRedPacket = null;
        target.tvSetGrad = null;
        // Detaching each listener drops the reference from the view back to the activity, and
        // nulling the slot lets the views be collected.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
