/*
 * Shows group invitations with an avatar, a display name, the inviter's name and the creation
 * time, each formatted through a string resource. Both buttons report to one ItemActionListener:
 * reject goes to onItemClick and accept goes to onItemLongClick. The receiver therefore tells the
 * two buttons apart by which callback fires.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.view.View;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.image.ImageLoader;
import com.norlarix.pinpintan.listener.ItemActionListener;

import java.util.List;

public class GroupInviteAdapter extends BaseRecyclerAdapter<MemberBaseBean> {
    private Context context;
    private ItemActionListener<MemberBaseBean> listener;

    public GroupInviteAdapter(Context context, int layoutId, List<MemberBaseBean> datas, ItemActionListener<MemberBaseBean> listener) {
        super(context, layoutId, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final MemberBaseBean member) {
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8), member.getAvatarUrl(), holder.getView(R.id.avatar_view));
        // A non-empty friend remark is shown in place of the nickname.
        holder.setText(R.id.name_view, StringUtils.isEmpty(member.getFriendRemark()) ? member.getNickName() : member.getFriendRemark());
        holder.setText(R.id.subtitle_view, context.getString(R.string.label_group_invite, member.getInviteName()));
        holder.setText(R.id.notice_view,context.getString(R.string.label_group_invite_create_time, member.getCreateTime()));
        // The position is read when the tap happens, not when the row was bound.
        holder.setOnClickListener(R.id.reject_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,member,holder.getPosition());
            }
        });
        holder.setOnClickListener(R.id.accept_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemLongClick(v,member,holder.getPosition());
            }
        });
    }
}
