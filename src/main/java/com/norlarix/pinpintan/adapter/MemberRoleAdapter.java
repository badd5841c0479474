/*
 * Lists group members with an avatar, a display name, a role label and their in-group remark.
 * Identities 1, 2 and 3 map to the owner, admin and plain-member strings; any other identity
 * leaves the role text unchanged. The remark is inserted into a format string, and an empty string
 * is used when the remark is empty.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class MemberRoleAdapter extends BaseRecyclerAdapter<MemberBaseBean> {

    public MemberRoleAdapter(Context context, int layoutId, List<MemberBaseBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(RecyclerViewHolder holder, MemberBaseBean member) {
        ImageLoader.loadImage(member.getAvatarUrl(),
                holder.getView(R.id.avatar_view));
        holder.setText(R.id.name_view, StringUtils.isEmpty(member.getFriendRemark()) ? member.getNickName() : member.getFriendRemark());
        if (member.getUserIdentity() == 1) {//群主
            holder.setText(R.id.role_view,getContext().getString(R.string.label_group_owner));
        } else if (member.getUserIdentity() == 2) {//管理员
            holder.setText(R.id.role_view,getContext().getString(R.string.label_group_admin));
        } else if (member.getUserIdentity() == 3) {//普通成员
            holder.setText(R.id.role_view,getContext().getString(R.string.label_group_normal_member));
        }

        holder.setText(R.id.notice_view,getContext().getString(R.string.label_member_remarks,StringUtils.isEmpty(member.getUserGroupRemark())?"":member.getUserGroupRemark()));
    }
}
