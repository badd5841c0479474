/*
 * Shows users in a recycler list for picking, grouped under letter headers. Each row's checkbox
 * reflects whether the user is in selectedUsers, a list held by reference and only read here, so
 * selection changes by editing that list and rebinding. A header appears only on the first user of
 * each letter, found by scanning users.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.UserListBean;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class UserSelectAdapter extends BaseRecyclerAdapter<UserListBean> {
    private List<UserListBean> selectedUsers;
    private List<UserListBean> users;

    public UserSelectAdapter(Context context, int layoutId, List<UserListBean> users, List<UserListBean> selectedUsers) {
        super(context, layoutId, users);
        this.users = users;
        this.selectedUsers = selectedUsers;
    }

    @Override
    public void convert(RecyclerViewHolder holder, UserListBean userListBean) {
        holder.setVisible(R.id.checkbox, true);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        // Taps are left to the row, so the box only changes when selectedUsers does.
        checkBox.setClickable(false);
        checkBox.setChecked(selectedUsers.contains(userListBean));

        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), userListBean.getAvatarUrl(), holder.getView(R.id.imageview_avatar));
        holder.setText(R.id.textview_nick_name,
                StringUtils.isEmpty(userListBean.getFriendRemark()) ? userListBean.getNickName() : userListBean.getFriendRemark());

        // Show the letter header only on the first item of each letter group
        if (holder.getPosition() == getPositionForLetter(userListBean.getFirstLetter())) {
            holder.setVisible(R.id.textview_header, true);
            holder.setText(R.id.textview_header, userListBean.getFirstLetter().toUpperCase());
        } else {
            // Recycled holders may still show a header from a previous bind, so it is hidden
            // explicitly.
            holder.setVisible(R.id.textview_header, false);
        }
    }

    /**
     * Returns the first index whose letter matches ignoring case, or -1. For letters A, a, B, rows
     * 0 and 2 get headers, provided users is grouped by letter.
     */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < getItemCount(); i++) {
            if (letter.equalsIgnoreCase(users.get(i).getFirstLetter())) {
                return i;
            }
        }

        return -1;
    }
}
