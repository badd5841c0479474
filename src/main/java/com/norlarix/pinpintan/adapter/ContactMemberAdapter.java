/*
 * Renders contact rows in which the last entries of the data list act as action buttons instead of
 * members. With more than one item, the second-to-last entry shows an add icon and the last one a
 * remove icon. With one item or fewer, only the last entry shows the add icon. Every other row
 * loads the avatar and shows the friend remark, or the nickname when the remark is empty.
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

/**
 * 联系人；添加、移除按钮在列表末尾
 */
public class ContactMemberAdapter extends BaseRecyclerAdapter<MemberBaseBean> {
    /**
     * This is the same list object given to the base adapter, and its size decides which positions
     * are drawn as buttons.
     */
    List<MemberBaseBean> members;

    public ContactMemberAdapter(Context context, int layoutId, List<MemberBaseBean> datas) {
        super(context, layoutId, datas);
        this.members = datas;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, MemberBaseBean member) {
        // For example, with 5 items position 3 is add and position 4 is remove; with 1 item,
        // position 0 is add.
        if (members.size() > 1) {
            // Button rows clear the name and return early, so no avatar load runs for them.
            if (holder.getPosition() == members.size() - 2) {
                holder.setImageResource(R.id.avatar_view, R.mipmap.ic_contact_add);
                holder.setText(R.id.name_view, "");
                return;
            }
            if (holder.getAdapterPosition() == members.size() - 1) {
                holder.setImageResource(R.id.avatar_view, R.mipmap.ic_contact_remove);
                holder.setText(R.id.name_view, "");
                return;
            }
            ImageLoader.loadImage(member.getAvatarUrl(),
                    holder.getView(R.id.avatar_view));
            holder.setText(R.id.name_view, StringUtils.isEmpty(member.getFriendRemark()) ? member.getNickName() : member.getFriendRemark());
        } else {
            if (holder.getAdapterPosition() == members.size() - 1) {
                holder.setImageResource(R.id.avatar_view, R.mipmap.ic_contact_add);
                holder.setText(R.id.name_view, "");
                return;
            }
            ImageLoader.loadImage(member.getAvatarUrl(),
                    holder.getView(R.id.avatar_view));
            holder.setText(R.id.name_view, StringUtils.isEmpty(member.getFriendRemark()) ? member.getNickName() : member.getFriendRemark());
        }
    }
}
