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
    private final View[] clickViews = new View[18];

    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        this.target = target;
        target.tvSeeMoreMember = Utils.findRequiredViewAsType(source, 2131297572, "field 'tvSeeMoreMember'", TextView.class);
        target.ivGroupAvatar = Utils.findRequiredViewAsType(source, 2131296758, "field 'ivGroupAvatar'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, 2131297455, "field 'tvGroupName'", TextView.class);
        target.tvMyGroupNickname = Utils.findRequiredViewAsType(source, 2131297482, "field 'tvMyGroupNickname'", TextView.class);
        target.tvGroupNotice = Utils.findRequiredViewAsType(source, 2131297457, "field 'tvGroupNotice'", TextView.class);
        target.tvGroupNum = Utils.findRequiredViewAsType(source, 2131297458, "field 'tvGroupNum'", TextView.class);
        target.swTopping = Utils.findRequiredViewAsType(source, 2131297259, "field 'swTopping'", Switch.class);
        target.swDisturb = Utils.findRequiredViewAsType(source, 2131297257, "field 'swDisturb'", Switch.class);
        target.rvMember = Utils.findRequiredViewAsType(source, 2131297156, "field 'rvMember'", TempRefreshRecyclerView.class);
        target.llGroupManagement = Utils.findRequiredViewAsType(source, 2131296878, "field 'llGroupManagement'", LinearLayout.class);
        target.btnQuitOrDisbandGroup = Utils.findRequiredViewAsType(source, 2131296407, "field 'btnQuitOrDisbandGroup'", Button.class);
        target.llGroupClear = Utils.findRequiredViewAsType(source, 2131296876, "field 'llGroupClear'", LinearLayout.class);
        target.tvGroupClear = Utils.findRequiredViewAsType(source, 2131297452, "field 'tvGroupClear'", TextView.class);
        target.llGroupClearNow = Utils.findRequiredViewAsType(source, 2131296877, "field 'llGroupClearNow'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, 2131297596, "field 'tv_title'", TextView.class);
        target.flSetGrad = Utils.findRequiredViewAsType(source, 2131296635, "field 'flSetGrad'", FrameLayout.class);
        target.rlSetGrad = Utils.findRequiredViewAsType(source, 2131297134, "field 'rlSetGrad'", RelativeLayout.class);
        target.llSetGrad = Utils.findRequiredViewAsType(source, 2131296927, "field 'llSetGrad'", LinearLayout.class);
        target.llSetGradOne = Utils.findRequiredViewAsType(source, 2131296928, "field 'llSetGradOne'", LinearLayout.class);
        target.swBanRedPacket = Utils.findRequiredViewAsType(source, 2131297256, "field 'swBanRedPacket'", Switch.class);
        target.tvSetGrad = Utils.findRequiredViewAsType(source, 2131297576, "field 'tvSetGrad'", TextView.class);
        // every clickable view goes to the one handler, which switches on the id
        int[] ids = {R.id.img_back, R.id.tv_seeMoreMember, R.id.iv_groupAvatar, R.id.rl_group_avatar, R.id.rl_group_my_name, R.id.rl_group_notice, R.id.ll_qr_code, R.id.ll_groupManagement, R.id.ll_complain, R.id.btn_cancel, R.id.btn_quitOrDisbandGroup, R.id.ll_groupClear, R.id.ll_groupClearNow, R.id.sw_disturb, R.id.rl_search_group_chat, R.id.sw_topping, R.id.ll_setGrad, R.id.sw_banRedPacket};
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'OnViewClicked'");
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
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
