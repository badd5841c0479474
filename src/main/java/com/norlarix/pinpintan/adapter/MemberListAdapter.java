/*
 * Binds group members with an avatar, a display name and a role label, and can turn trailing list
 * entries into action buttons. In mode 1 or 2, the second-to-last entry shows an add icon and the
 * last entry a remove icon. In any other mode, only the last entry shows the add icon. Member rows
 * label identity 1 as owner and identity 2 as admin, and hide the label for anything else. The
 * mode is read on each bind, so rows need binding again after setMode.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class MemberListAdapter extends BaseRecyclerAdapter<MemberBaseBean> {
    private Context context;
    /**
     * This is the same list as the base adapter's data, and its size places the button rows, so
     * the entries at its end are drawn as buttons instead of members.
     */
    List<MemberBaseBean> members;
    private int mode;//为 1 或 2 时列表末尾显示添加、移除两个按钮

    public MemberListAdapter(Context context, int layoutId, List<MemberBaseBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.members = datas;
    }

    /**
     * The mode starts at 0, which gives the add-only layout until this is called.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, MemberBaseBean member) {
        if (mode == 1 || mode == 2) {
            // For example, with 6 entries in mode 1, position 4 is add, position 5 is remove, and
            // positions 0 to 3 are members.
            if (holder.getPosition() == members.size() - 2) {
                // Button rows clear the name and role text and return before any avatar load.
                holder.setImageResource(R.id.avatar_view, R.mipmap.ic_contact_add);
                holder.setText(R.id.name_view, "");
                holder.setText(R.id.role_view, "");
                return;
            }
            if (holder.getAdapterPosition() == members.size() - 1) {
                holder.setImageResource(R.id.avatar_view, R.mipmap.ic_contact_remove);
                holder.setText(R.id.name_view, "");
                holder.setText(R.id.role_view, "");
                return;
            }
            // The role view is shown or hidden in every branch because rows are recycled among
            // owners, admins and plain members.
            if (member.getUserIdentity() == 1) {//群主
                holder.setVisible(R.id.role_view, true);
                holder.setText(R.id.role_view, context.getString(R.string.label_group_owner));
            } else if (member.getUserIdentity() == 2) {//管理员
                holder.setVisible(R.id.role_view, true);
                holder.setText(R.id.role_view, context.getString(R.string.label_group_admin));
            } else {//普通成员
                holder.setText(R.id.role_view, "");
                holder.setVisible(R.id.role_view, false);
            }
            ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8), member.getAvatarUrl(),
                    holder.getView(R.id.avatar_view));
            holder.setText(R.id.name_view, StringUtils.isEmpty(member.getFriendRemark()) ? member.getNickName() : member.getFriendRemark());
        }else{
            // For example, with 4 entries in mode 0, position 3 is add.
            if ( holder.getAdapterPosition() == members.size() - 1) {
                holder.setImageResource(R.id.avatar_view, R.mipmap.ic_contact_add);
                holder.setText(R.id.name_view, "");
                holder.setText(R.id.role_view, "");
                return;
            }
            if (member.getUserIdentity() == 1) {//群主
                holder.setVisible(R.id.role_view, true);
                holder.setText(R.id.role_view, context.getString(R.string.label_group_owner));
            } else if (member.getUserIdentity() == 2) {//管理员
                holder.setVisible(R.id.role_view, true);
                holder.setText(R.id.role_view, context.getString(R.string.label_group_admin));
            } else {//普通成员
                holder.setText(R.id.role_view, "");
                holder.setVisible(R.id.role_view, false);
            }
            ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8), member.getAvatarUrl(),
                    holder.getView(R.id.avatar_view));
            holder.setText(R.id.name_view, StringUtils.isEmpty(member.getFriendRemark()) ? member.getNickName() : member.getFriendRemark());
        }
    }
}
